/*
 * Renders a non-negative int as ASCII digits interleaved with Chinese place-unit characters,
 * writing 10 to 19 as 拾 plus the units digit and folding runs of zeros; a negative input skips the
 * loop and returns an empty string.
 */
package app.util;

import androidx.annotation.NonNull;

public class ChineseNumber{
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private static final char[] CHINESE_UNITS = {'元', '拾', '佰', '仟', '万', '拾', '佰','仟','亿','拾','佰','仟'};

    @NonNull
    public static String toChinese(int number) {
        if(number==0){
            return "0";
        }
        if(number==10){
            return "拾";
        }
        if(number>10 && number <20){
            return "拾"+number%10;
        }
        int i = 0;
        String units = "", buf = "";
        while (number > 0) {
            units = CHINESE_UNITS[i] + buf;
            buf = DIGITS[number % 10] + units;
            number /= 10;
            ++i;
        }
        // Example 305: the loop builds "3佰0拾5元", folding the zero before 拾 gives "3佰05元", and
        // dropping 元 returns "3佰05".
        return buf.replaceAll("0[拾佰仟]","0")
                .replaceAll("0+亿","亿")
                .replaceAll("0+万","万")
                .replaceAll("0+元", "元")
                .replaceAll("0+", "0")
                .replace("元","");
    }
}
