package app.math;

import app.config.DebugConfig;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * BigDecimal reciprocal and exponentiation utility.
 */
public final class DecimalPower {

  /**
   * Creates DecimalPower. precision is used when exact BigDecimal reciprocal fails.
   *
   * @param precision Reciprocal precision.
   */
  public DecimalPower(int precision) {
    this.precision = precision;
  }

  public final int precision;

  /**
   * Evaluates base ^ exponent.
   * The exponent integer part is handled exactly.
   * The exponent fractional part is evaluated via double.
   *
   * @param calculator Supplies the reciprocal precision.
   * @param base Base.
   * @param exponent   Exponent.
   * @return base ^ exponent.
   */
  public static final BigDecimal power(final DecimalPower calculator, final BigDecimal base, final BigDecimal exponent) {
    // intValue truncates toward zero, so 2.5 splits into exp 2 and fraction 0.5, and -2.5 splits
    // into -2 and -0.5.
    final int exp = exponent.intValue();
    final BigDecimal fraction = exponent.subtract(new BigDecimal(exp));

    // signum ignores scale, so any zero (0, 0.00 or 0E+3) returns early here.
    if (base != null && base.signum() == 0) {
      DebugConfig.zeroBase = true;
      return BigDecimal.ZERO;
    }

    if (exponent.compareTo(new BigDecimal(10000)) >= 0) {
      DebugConfig.exponentOverflow = true;
      return BigDecimal.ZERO;
    }
    // signum ignores scale, so a fraction of 0.0, as from an exponent written 2.0, counts as zero
    // and a negative base with it is still raised to the power.
    if (base.compareTo(BigDecimal.ZERO) < 0 && fraction.signum() != 0) {
      DebugConfig.invalidNegativeBase = true;
      return base;
    }

    // For exponent ≤ 0, -exp and -fraction are non-negative, so this computes base^|exponent| and
    // then takes its reciprocal.
    if (exponent.compareTo(BigDecimal.ZERO) <= 0) {
      final BigDecimal result = base.pow(-exp, MathContext.DECIMAL64)
          .multiply(BigDecimal.valueOf(Math.pow(base.doubleValue(), -fraction.doubleValue())));
      try {
        // The exact divide throws when the quotient never terminates (1/3). The fallback then uses
        // precision as the scale, rounding HALF_DOWN.
        final BigDecimal reciprocal = BigDecimal.ONE.divide(result);
        return reciprocal;
      } catch (final ArithmeticException e) {
        return BigDecimal.ONE.divide(result, calculator.precision, RoundingMode.HALF_DOWN);
      }
    }


    final BigDecimal result = base.pow(exp, MathContext.DECIMAL64)
        .multiply(BigDecimal.valueOf(Math.pow(base.doubleValue(), fraction.doubleValue())));

    // A result less than 1e-14 above an integer snaps to it: 8.000000000000001 becomes 8. Results
    // just below an integer are kept.
    final int rounded = result.intValue();

    final double difference = result.doubleValue() - rounded;
    return difference > 0 && difference < 0.00000000000001 ? BigDecimal.valueOf(rounded) : result;

  }

  /**
   * Gets reciprocal precision.
   *
   * @return Precision value.
   */
  public int getPrecision() {
    return this.precision;
  }
}
