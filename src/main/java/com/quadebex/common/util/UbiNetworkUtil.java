package com.quadebex.common.util;

public class UbiNetworkUtil {

	/**
	 * int 값의 바이트 순서를 뒤집는다.
	 * @param value
	 * @return
	 */
	public static int htonl(int value) {
		// Each half is byte-swapped and the halves exchanged, so 0x11223344 becomes 0x44332211.
		// The & 0xffff binds before | and drops the short's sign extension from the low half only.
		return ((int)(htonl((short) value)) << 16) | (int)(htonl((short) (value >> 16)))&0xffff;
	}
	
	public static long htonl(long value) {
		// Same scheme with int halves, where 0xffffffffL drops the sign extension.
		return ((long)(htonl((int) value)) << 32) | (long)(htonl((int) (value >> 32)))&0xffffffffL;
	}
	
	public static float htonl(float value) {
		return Float.intBitsToFloat(htonl(Float.floatToRawIntBits(value)));
	}
	
	public static double htonl(double value) {
		return Double.longBitsToDouble(htonl(Double.doubleToRawLongBits(value)));
	}
	
	public static char htonl(char value) {
		return (char)((value << 8) | ((value >> 8) & 0xff));
	}
	
	public static short htonl(short value) {
		// The & 0xff keeps the sign bits copied by >> from overwriting the shifted low byte.
		return (short)((value << 8) | ((value >> 8) & 0xff));
	}
	
	public static byte[] htonlBytes(long value) {
		// Only the low 32 bits are written, most significant byte first; the upper 32 bits are
		// ignored.
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (value >> 24 & 0xff);
		buffer[1] = (byte) (value >> 16 & 0xff);
		buffer[2] = (byte) (value >> 8  & 0xff);
		buffer[3] = (byte) (value & 0xff);
		return buffer;
	}
	
	/**
	    * Returns a byte array of length 4 that stores the passed integer as
	    * follows:       (byte[])  0       =  Low byte of the 'lowerword' of parameter
	    *                (byte[])  1       =  High byte of the 'lowerword' of parameter
	    *                (byte[])  2       =  Low byte of the 'higherword' of parameter
	    *                (byte[])  3       =  High byte of the 'higherword' of parameter
	    *  
	    * @param data the integer parameter that will be split into bytes
	    * @return byte array of length 4 where the bytes are ordered as stated
	    */
	    public static byte[] GetBytes(int data)
	    {
	    	// Bytes come out least significant first, the reverse of htonlBytes: 0x11223344 gives
	    	// {0x44, 0x33, 0x22, 0x11}.
	    	byte byteArray[] = new byte[4];
	      
	    	int lowerword = data & 0xffff;
	        int higherword = (data & 0xffff0000) >> 16;
	      
	        byteArray[0] = (byte)(lowerword & 0xff);
	        byteArray[1] = (byte)((lowerword & 0xff00) >> 8);
	        byteArray[2] = (byte)(higherword & 0xff);
	        byteArray[3] = (byte)((higherword & 0xff00) >> 8);
	      
	        return byteArray;
	    }
}
