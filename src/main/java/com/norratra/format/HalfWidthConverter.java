/*
 * Converts full-width characters to their half-width forms.
 */
package com.norratra.format;

public class HalfWidthConverter {

	 /**
     * 全角转半角的转换方法（全角字符的unicode码顺序与半角字符完全对应）
     */
	public static String toHalfWidth(String str){
		if(str==null)
		{
			return "";
		}
		char[] charArray = str.toCharArray();
	    for(int i=0;i<charArray.length;i++)
	    {
            // 12288 is the ideographic space U+3000, mapped to an ASCII space.
            if(charArray[i] == 12288){
                charArray[i] = (char)32;
            }else{
                // The range U+FF01 to U+FF5E maps to ASCII 33 to 126 by subtracting 65248: 'Ａ'
                // (65313) becomes 'A' (65).
                if(charArray[i] > 65280 && charArray[i] < 65375){
                    charArray[i] -= 65248;
                }
            }
	    }
	    return new String(charArray);
	}

}
