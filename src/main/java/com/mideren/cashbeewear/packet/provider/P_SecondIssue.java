/*
 * Parses a second-issue response into a count and ten segment strings exposed through getters. The
 * constructor reads the header, then, on a zero status code, two status bytes, the count and the
 * segments in order, then the checksum and mask. On any other status the getters return null and
 * getCount returns 0.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_SecondIssue extends ProviderBasePacket {
	
	private int count;
	
	private String segment1;
	
	private String segment2;
	
	private String segment3;
	
	private String segment4;
	
	private String segment5;
	
	private String segment6;
	
	private String segment7;
	
	private String segment8;
	
	private String segment9;
	
	private String segment10;
	





	public String getSegment4() {
							return segment4;
						}



	public String getSegment9() {
							return segment9;
						}



	public String getSegment8() {
							return segment8;
						}



	public String getSegment6() {
							return segment6;
						}



	public String getSegment2() {
							return segment2;
						}



	public String getSegment7() {
							return segment7;
						}



	public String getSegment10() {
							return segment10;
						}



	public int getCount() {
							return count;
						}



	public String getSegment5() {
							return segment5;
						}



	public String getSegment1() {
							return segment1;
						}



	public String getSegment3() {
							return segment3;
						}





	public P_SecondIssue(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		if (statusCode == 0) {

			
			// The (byte) cast keeps the low eight bits, so a value of 200 is stored as -56.
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

			
			// count is stored but does not steer parsing: exactly ten segments are read whatever
			// its value, even when it is 0.
			count = readUnsignedByte();
			

			
			segment1 = readHexString(4);
			

			
			segment2 = readHexString(4);
			

			
			segment3 = readHexString(4);
			

			
			segment4 = readHexString(4);
			

			
			segment5 = readHexString(4);
			

			
			segment6 = readHexString(4);
			

			
			segment7 = readHexString(4);
			

			
			segment8 = readHexString(4);
			

			
			segment9 = readHexString(4);
			

			
			segment10 = readHexString(4);
			

		}
		
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
