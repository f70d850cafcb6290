package geom.quadtree;

import app.utils.StringBuilderUtil;

/**
 * A utility class to extract the exponent and significand components
 * of the double-precision floating-point format
 * in order to examine the bit-level structure of a <tt>double</tt>.
 * <p>
 * The double-precision floating-point format has a
 * exponent value in the range <tt>[0, 2047]</tt>.
 * The first value (0) is used to encode small values with an implicit significand leading digit value of 0.
 * The last value (2047) encodes infinity and NaN. The exponent bias is 1023.
 * <p>
 * The format is consistent with the Number format from IEEE 754-1985.
 */
public class DoubleBits {
	
	public double value;
	
	public long bits;
	
	/**
	 * Gets the unbiased exponent for a value,
	 * i.e. the stored exponent minus the bias of 1023.
	 * <p>
	 * The computation ignores the sign of the argument;
	 * in other words <tt>exponentOf(x) == exponentOf(abs(x))</tt>.
	 * 
	 * @param value the value to test
	 * @return the unbiased exponent of the argument
	 */
	public static int exponentOf(final double value) {
		DoubleBits db = new DoubleBits(value);
		// Shifting out the 52 significand bits and masking 11 bits also drops the sign bit. For
		// example, 1.0 has biased exponent 1023 and gives 0, and 8.0 gives 3.
		int biasedExp = (int) ((db.bits >> 52) & 0x7ff);
		int exp = biasedExp - 1023;
		return exp;
	}

	@Override
	public String toString() {
		// Long.toBinaryString drops leading zeros, so the string is padded and cut back to exactly
		// 64 characters. Without this, positive values would lose their sign and exponent digits.
		String padBits = "0000000000000000000000000000000000000000000000000000000000000000" + Long.toBinaryString(bits);
		String bitString = padBits.substring(padBits.length() - 64);

		int unbiasedExp = exponentOf(value);
		
		StringBuilder sb = new StringBuilder();
		
		// The layout is the sign bit, then the 11 exponent bits with the unbiased exponent in
		// parentheses, then the 52 significand bits.
		sb.append(bitString.substring(0, 1));
		sb.append("  ");
		sb.append(bitString.substring(1, 12));
		sb.append("(");
		sb.append(unbiasedExp);
		sb.append(") ");
		sb.append(bitString.substring(12));
		sb.append(" [ ");
		
		return StringBuilderUtil.appendValue(sb, value, " ]");
	}

	public DoubleBits(double value) {
		this.value = value;
		bits = Double.doubleToLongBits(value);
	}

	/**
	 * Gives the value 2^e.
	 * 
	 * @param e the exponent e of the power of 2 (must be in the range [-1022, 1023])
	 * @return the value 2^e
	 */
	public static double powerOfTwo(int e) {
		// These bounds keep the stored exponent in [1, 2046]. An e of -1023 would give 0.0, and
		// 1024 would give infinity.
		if (e > 1023 || e < -1022) {
			throw new IllegalArgumentException("Exponent out of bounds");
		}
		long eBias = e + 1023;
		// For example, e = 3 stores 1026 in bits 52-62 with a zero significand, which is 8.0.
		long bits = eBias << 52;
		return Double.longBitsToDouble(bits);
	}

}
