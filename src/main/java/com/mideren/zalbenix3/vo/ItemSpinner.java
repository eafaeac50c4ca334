/*
 * A value and label string pair, with the value given at construction, plus a static char-XOR
 * helper.
 */
package com.mideren.zalbenix3.vo;

public class ItemSpinner {
    private String value;
    private String label;

    /**
     * Only the value is set here; the label is null until setLabel is called.
     */
    public ItemSpinner(String _value) {
        value = _value;
    }

    public String getValue() {
        return value;
    }
    public void setLabel(String _label) {
        label = _label;
    }
    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }
    // 뒤에서부터 두 키를 번갈아 XOR 하여 문자열 복원
    public static String decodeText(String sval)
    {
        char caval[]=new char[sval.length()];
        for(int i=sval.length()-1;i>=0;i--)
        {
            // The last char always takes 0x31 and the one before it 0x58.
            caval[i]=(char)(((int)sval.charAt(i))^0x31);
            if(--i<0) break;
            caval[i]=(char)(((int)sval.charAt(i))^0x58);
        }
        return new String(caval);
    }
}
