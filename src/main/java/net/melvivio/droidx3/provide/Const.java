/*
 * Restores XOR-masked strings by walking the characters from the end and alternating two masks,
 * and holds two integer flag constants.
 */
package net.melvivio.droidx3.provide;

public final class Const
{
	/** 난독화된 문자열을 XOR로 복원한다 **/
	public static String decodeXorString(Object obj){
		String encoded = (String)obj;
		return fdecXorToStr2(encoded, encoded);
	}

	private static String fdecXorToStr2(String str, String result)
	{
		int len = str.length();

		char[] temp = new char[len];
		// Walking backward, the last character gets mask 0x01 and the one before it 0x45, so a
		// position's mask depends on the string's length; an empty string returns empty.
		for(int n = len-1; n >= 0; )
		{
			temp[n] = (char) (result.toCharArray()[n] ^ 0x01);
			n--;

			if(n < 0) {
				break;
			}

			temp[n] = (char) (result.toCharArray()[n] ^ 0x45);
			n--;
		}

		return new String(temp);
	}


	public static final int FLAG_ROOTING_SCAN_DETECTED = 9219;
	public static final int FLAG_ROOTING_SCAN_LOG_WRITE_SUCCESS = 16384;
}
