/*
 * Turns a NumberPhrase into string tokens in order: prefix, number, suffix, each skipped when
 * empty, with prefix and suffix kept whole. A split phrase spells the number one character per
 * token, with "." as "dot". Otherwise the integer part goes through ChineseNumber.toChinese and
 * its unit characters become words, followed by "dot" and the fraction digits if any remain.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NumberTokenizer {
    // 将数字字符串切分为单字符事件，例如 6318 → ["6","3","1","8"]
    @NonNull
    private static List<String> splitChars(@NonNull String digits) {
        List<String> tokens = new ArrayList<>();
        if (!TextUtils.isEmpty(digits)) {
            for (int i = 0, len = digits.length(); i < len; i++) {
                if ('.' == digits.charAt(i)) {
                    tokens.add("dot");
                } else {
                    tokens.add(String.valueOf(digits.charAt(i)));
                }
            }
        }
        return tokens;
    }

    @NonNull
    private static List<String> splitWithDot(@NonNull String digits) {
        List<String> tokens = new ArrayList<>();
        List<String> temp1;
        List<String> temp2;
        if (!TextUtils.isEmpty(digits)) {
            if (digits.contains(".")) {
                // Only the first two pieces of the split are used, so "1.2.3" drops "3"; an input
                // ending in "." has an empty second piece.
                String s1=digits.split("\\.")[0];
                String s2=digits.split("\\.", -1)[1];
                temp1=numberToWords(s1);
                temp2=splitDigits(s2);
                tokens.addAll(temp1);
                // splitDigits returns nothing for a fraction of exactly "00" or an empty one, so
                // "12.00" and "12." both give ["ten","2"] with no "dot".
                if(!temp2.isEmpty()){
                    tokens.add("dot");
                    tokens.addAll(temp2);
                }
            } else {
                tokens.addAll(numberToWords(digits));
            }
        }
        return tokens;
    }


    @NonNull
    public static List<String> buildTokens(@NonNull NumberPhrase sample) {
        List<String> tokens = new ArrayList<>();
        String prefix = sample.getPrefix();
        String numberStr = sample.getNumber();
        String suffix = sample.getSuffix();
        boolean split = sample.isSplit();

        if (!TextUtils.isEmpty(prefix)) {
            tokens.add(prefix);
        }
        if (!TextUtils.isEmpty(numberStr)) {
            if (split) {
                tokens.addAll(splitChars(numberStr));
            } else {
                tokens.addAll(splitWithDot(numberStr));
            }
        }
        if (!TextUtils.isEmpty(suffix)) {
            tokens.add(suffix);
        }
        return tokens;
    }


    // 逐位拆分，例如 18 → ["1","8"]，00 跳过
    @NonNull
    private static List<String> splitDigits(@NonNull String numberStr) {
        List<String> list = new ArrayList<>();
        if (!"00".equals(numberStr)) {
            char[] buf=numberStr.toCharArray();
            for(char c :buf){
                list.add(String.valueOf(c));
            }
        }
        return list;
    }

    @NonNull
    private static List<String> numberToWords(@NonNull String num) {
        List<String> list = new ArrayList<>();
        // Integer.parseInt throws NumberFormatException when the integer part is empty,
        // non-numeric or beyond int range, as for ".5". For example, 305 becomes "3佰05" and then
        // ["3","hundred","0","5"].
        String result=ChineseNumber.toChinese(Integer.parseInt(num));
        int i,len=result.length();
        char c;
        for(i=0;i<len;i++){
            c=result.charAt(i);
            if(c=='拾'){
                list.add("ten");
            }else if(c=='佰'){
                list.add("hundred");
            }else if(c=='仟'){
                list.add("thousand");
            }else if(c=='万'){
                list.add("ten_thousand");
            }else if(c=='亿'){
                list.add("ten_million");
            }else {
                list.add(String.valueOf(c));
            }
        }
        return list;
    }
}
