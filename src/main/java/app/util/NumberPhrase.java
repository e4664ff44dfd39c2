package app.util;

/**
 * One spoken phrase: an optional prefix word, a number, and an optional suffix word. With split
 * set, the number is read digit by digit instead of as an amount.
 */
public class NumberPhrase {
    private final String prefix;
    private final String number;
    private final String suffix;
    private final boolean split;

    /**
     * Values are kept as given. Nulls and empty strings are not checked, and the fields never
     * change afterwards.
     */
    public NumberPhrase(String prefix, String number, String suffix, boolean split) {
        this.prefix = prefix;
        this.number = number;
        this.suffix = suffix;
        this.split = split;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNumber() {
        return number;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isSplit() {
        return split;
    }
}
