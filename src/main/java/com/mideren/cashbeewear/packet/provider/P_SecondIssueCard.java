/*
 * Parses a second-issue card response into a count and six segment strings. These are read only
 * when the status code is zero and exposed through getters, which otherwise return null, or 0 for
 * the count.
 */
package com.mideren.cashbeewear.packet.provider;

import com.mideren.cashbeewear.packet.ProviderBasePacket;

public class P_SecondIssueCard extends ProviderBasePacket {
	
	private int count;
	
	private String segment1;
	
	private String segment2;
	
	private String segment3;
	
	private String segment4;
	
	private String segment5;
	
	private String segment6;
	





	public String getSegment6() {
							return segment6;
						}



	public String getSegment4() {
							return segment4;
						}



	public String getSegment2() {
							return segment2;
						}



	public int getCount() {
							return count;
						}



	public String getSegment3() {
							return segment3;
						}



	public String getSegment5() {
							return segment5;
						}



	public String getSegment1() {
							return segment1;
						}





	public P_SecondIssueCard(byte... bArr) {
		super(bArr);
		
		lengthMark = readUnsignedByte();
		
		dataLength = readUnsignedShort();
		
		
		reserved = readUnsignedByte();
		
		statusCode = readUnsignedByte();
		
		if (statusCode == 0) {

			
			statusBytes[0] = (byte) readUnsignedByte();

			
			statusBytes[1] = (byte) readUnsignedByte();
			

			
			// The six segment reads below run regardless of count; with a count of 2, all six are
			// still read.
			count = readUnsignedByte();
			

			
			segment1 = readHexString(4);
			

			
			segment2 = readHexString(4);
			

			
			segment3 = readHexString(4);
			

			
			segment4 = readHexString(4);
			

			
			segment5 = readHexString(4);
			

			
			segment6 = readHexString(4);
			

		}
		
		// The checksum and mask are read after the last segment, or right after the status code
		// when it is nonzero.
		checksum = readUnsignedByte();
		
		maskValue = readUnsignedByte();
	}
}
