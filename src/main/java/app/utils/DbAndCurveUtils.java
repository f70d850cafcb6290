/*
 * Groups static helpers that share no state and can be called in any order. The helpers are an
 * exact sign test for a 2x2 determinant, a conversion from a seconds count to a Date, a Cursor
 * column lookup that retries with a backtick-quoted name, and elliptic-curve helpers. Among the
 * curve helpers, getCurveParams picks one of three hard-coded parameter sets and passes the
 * strings to buildCurve. validatePoint uses getPrime to check that a point lies in the prime field
 * and satisfies that curve's equation.
 */
package app.utils;

import android.database.Cursor;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.Date;

public class DbAndCurveUtils {
    // Returns the sign of x1 * y2 - y1 * x2.
    public static int compareLines(double x1, double y1, double x2, double y2) {
        // With x1 or y2 zero the first product is zero, so the result is the sign of -y1 * x2, or
        // 0 when y1 or x2 is zero too.
        if (x1 == 0.0 || y2 == 0.0) {
            if (y1 != 0.0 && x2 != 0.0) {
                return y1 > 0.0 ? x2 > 0.0 ? -1 : 1 : x2 > 0.0 ? 1 : -1;
            }
            return 0;
        } else if (y1 == 0.0 || x2 == 0.0) {
            return y2 > 0.0 ? x1 > 0.0 ? 1 : -1 : x1 > 0.0 ? -1 : 1;
        } else {
            // All four values are nonzero from here on. sign is the factor applied to the final
            // answer, adjusted whenever a negation or row swap changes the determinant's sign.
            int sign = -1;
            // Make y1 and y2 positive with y1 <= y2, tracking the sign
            normalize:
            {
                if (y1 > 0.0) {
                    if (y2 > 0.0) {
                        if (y1 <= y2) {
                            sign = 1;
                            break normalize;
                        }
                    } else {
                        y2 = -y2;
                        x2 = -x2;
                        if (y1 <= y2) {
                            break normalize;
                        }
                        sign = 1;
                    }
                } else if (!(y2 > 0.0)) {
                    x1 = -x1;
                    if (y1 >= y2) {
                        y1 = -y1;
                        x2 = -x2;
                        y2 = -y2;
                        sign = 1;
                        break normalize;
                    }
                    x2 = -x2;
                    y1 = -y1;
                    y2 = -y2;
                } else {
                    y1 = -y1;
                    x1 = -x1;
                    if (y1 <= y2) {
                        break normalize;
                    }
                    sign = 1;
                }
                // Reached only when y1 > y2 after the negations; swapping the two rows restores y1
                // <= y2, and the sign set above already accounts for the swap.
                double swap = y1;
                y1 = y2;
                y2 = swap;
                swap = x1;
                x1 = x2;
                x2 = swap;
            }
            // With 0 < y1 <= y2, a positive x1 with x2 not positive or smaller than x1 makes x1 *
            // y2 strictly larger than y1 * x2, so the answer is known at once.
            if (x1 > 0.0) {
                if (!(x2 > 0.0) || !(x1 <= x2)) {
                    return sign;
                }
            } else {
                // A nonpositive x1 against a positive x2, or x1 < x2 with both negative, makes the
                // determinant negative. Otherwise both x values are negated so the loop runs on 0
                // < x1 <= x2.
                if (x2 > 0.0) {
                    return -sign;
                }
                if (!(x1 >= x2)) {
                    return -sign;
                }
                sign = -sign;
                x1 = -x1;
                x2 = -x2;
            }
            // Each half subtracts q copies of one row from the other, which leaves the determinant
            // unchanged, then checks whether the reduced y already settles the sign; the halves
            // alternate which row is reduced.
            do {
                double q = Math.floor(x2 / x1);
                x2 -= q * x1;
                y2 -= q * y1;
                if (y2 < 0.0) {
                    return -sign;
                }
                if (y2 > y1) {
                    return sign;
                }
                // When the remainder x2 is at least half of x1, it is replaced by x1 - x2 (and y2
                // by y1 - y2), which negates the determinant, so sign flips to match.
                if (x1 > x2 + x2) {
                    if (y1 < y2 + y2) {
                        return sign;
                    }
                } else {
                    if (y1 > y2 + y2) {
                        return -sign;
                    }
                    x2 = x1 - x2;
                    y2 = y1 - y2;
                    sign = -sign;
                }
                // A zero y2 leaves -y1 * x2 with y1 positive, so the result is -sign, or 0 when x2
                // is zero as well.
                if (y2 == 0.0) {
                    if (x2 == 0.0) {
                        return 0;
                    }
                    return -sign;
                }
                if (x2 == 0.0) {
                    return sign;
                }
                // Mirror of the step above with the rows' roles exchanged, so each return uses the
                // opposite sign.
                q = Math.floor(x1 / x2);
                x1 -= q * x2;
                y1 -= q * y2;
                if (y1 < 0.0) {
                    return sign;
                }
                if (y1 > y2) {
                    return -sign;
                }
                if (x2 > x1 + x1) {
                    if (y2 < y1 + y1) {
                        return -sign;
                    }
                } else {
                    if (y2 > y1 + y1) {
                        return sign;
                    }
                    x1 = x2 - x1;
                    y1 = y2 - y1;
                    sign = -sign;
                }
                if (y1 == 0.0) {
                    if (x1 == 0.0) {
                        return 0;
                    }
                    return sign;
                }
            } while (x1 != 0.0);
            // The loop stops only when x1 is 0, leaving -y1 * x2 with both positive, hence -sign.
            return -sign;
        }
    }

    /**
     * Adds a fixed offset to time, treating both as seconds, then multiplies by 1000 because Date
     * counts milliseconds. Example: time = 2082844800 gives 0, the Date at the Java epoch.
     */
    public static Date fromCocoaTime(long time) {
        long seconds = (-2082844800L) + time;
        return new Date(seconds * 1000);
    }

    /**
     * getColumnIndex returns -1 for an unknown name, so the lookup is retried with the name in
     * backticks. If that also fails, getColumnIndexOrThrow throws IllegalArgumentException instead
     * of returning -1.
     */
    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    /**
     * Returns normally only for a finite point whose coordinates both lie in 0..p-1 and satisfy
     * y^2 = x^3 + a*x + b modulo p. Curves over non-prime fields are rejected first by getPrime.
     */
    public static void validatePoint(ECPoint point, EllipticCurve curve) throws GeneralSecurityException {
        BigInteger p = getPrime(curve);
        BigInteger x = point.getAffineX();
        BigInteger y = point.getAffineY();
        // ECPoint.POINT_INFINITY has no affine coordinates, so a null coordinate marks it.
        if (x == null || y == null) {
            throw new GeneralSecurityException("point is at infinity");
        }
        if (x.signum() == -1 || x.compareTo(p) >= 0) {
            throw new GeneralSecurityException("x is out of range");
        }
        if (y.signum() == -1 || y.compareTo(p) >= 0) {
            throw new GeneralSecurityException("y is out of range");
        }
        // The right side is evaluated as ((x * x + a) * x + b) mod p, which equals x^3 + a*x + b.
        if (!y.multiply(y).mod(p).equals(x.multiply(x).add(curve.getA()).multiply(x).add(curve.getB()).mod(p))) {
            throw new GeneralSecurityException("Point is not on curve");
        }
    }

    /**
     * Only ECFieldFp carries a prime; any other ECField ends in GeneralSecurityException.
     */
    public static BigInteger getPrime(EllipticCurve curve) throws GeneralSecurityException {
        ECField field = curve.getField();
        if (field instanceof ECFieldFp) {
            return ((ECFieldFp) field).getP();
        }
        throw new GeneralSecurityException("Only curves over prime order fields are supported");
    }

    /**
     * Any id other than 1 or 2, including 0 or a negative value, falls through to the default set.
     * prime and order are decimal strings while b, Hs and Ht are hexadecimal, matching how
     * buildCurve parses them.
     */
    public static ECParameterSpec getCurveParams(int curveId) {
        String prime = null;
        String order = null;
        String b = null;
        String Hs = null;
        String Ht = null;
        switch (curveId) {
            case 1:
                prime = "115792089210356248762697446949407573530086143415290314195533631308867097853951";
                order = "115792089210356248762697446949407573529996955224135760342422259061068512044369";
                b = "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b";
                Hs = "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296";
                Ht = "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5";
                break;
            case 2:
                prime = "39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112319";
                order = "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643";
                b = "b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef";
                Hs = "aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7";
                Ht = "3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f";
                break;
            default:
                prime = "6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151";
                order = "6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449";
                b = "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00";
                Hs = "c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66";
                Ht = "11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650";
                break;
        }
        return buildCurve(prime, order, b, Hs, Ht);
    }

    /**
     * Builds the curve with a fixed at p - 3, b read as hex, the point (Hs, Ht) as generator,
     * order read as decimal and cofactor 1. A string that is not valid in its radix throws
     * NumberFormatException.
     */
    public static ECParameterSpec buildCurve(String prime, String order, String b, String Hs, String Ht) {
        ECParameterSpec curveSpec = new ECParameterSpec(new EllipticCurve(new ECFieldFp(new BigInteger(prime)), new BigInteger(prime).subtract(new BigInteger("3")), new BigInteger(b, 16)), new ECPoint(new BigInteger(Hs, 16), new BigInteger(Ht, 16)), new BigInteger(order), 1);
        return curveSpec;
    }
}
