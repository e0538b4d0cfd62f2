package unnamed;

/**
 * Arithmetic in GF(size) through exp and log tables with generator 2; elements are ints 0..size-1.
 */
public final class GaloisField {

    // Field with p = 0x1069, generator = 2
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);

    // Field with p = 0x409, generator = 2
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);

    // Field with p = 0x43, generator = 2
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);

    // Field with p = 0x13, generator = 2
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);

    // Field with p = 0x11d, generator = 2
    public static final GaloisField FIELD_256_BASE0 = new GaloisField(285, 256, 0);

    // Field with p = 0x12d, generator = 2
    public static final GaloisField FIELD_256_BASE1 = new GaloisField(301, 256, 1);

    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;

    /**
     * Initialize Galois Field with
     * @param primitive field is primitive polynomial of degree m, represented as a decimal number
     * @param size the size of the field: p(x) is a primitive polynomial of degree m.
     * @param b the factor b in the generator polynomial : (x+2),(x+2^2),...,(x+2^2t)
     */
    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Builds expTable[i] = 2^i by doubling, reducing by the primitive polynomial when the
        // value reaches size. In GF(16) with 19: 8 doubles to 16, 16 ^ 19 = 3, so exp(4) = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops before size-1 because 2^(size-1) wraps back to 1 and would overwrite log(1) = 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }

    public GaloisPolynomial getZero() {
        return zero;
    }

    /**
     * Compute the multiplicative inverse of this element.
     *
     * @param a the RS value to compute the inverse of
     * @return the inverse of the argument
     */
    public int inverse(int a) {
        // Zero has no inverse.
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse of 2^k is 2^(size-1-k). In GF(16): log(3) = 4, so inverse(3) = exp(11) = 14.
        return expTable[size - logTable[a] - 1];
    }

    /**
     * Implements both addition and subtraction -- they are the same in GF(size).
     *
     * @return sum/difference of a and b
     */
    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /**
     * @return 2 to the power of a in GF(size)
     */
    public int exp(int a) {
        // a must be in 0..size-1, or the table lookup throws.
        return expTable[a];
    }

    /**
     * @return base 2 log of a in GF(size)
     */
    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient returns the shared zero polynomial whatever the degree.
        if (coefficient == 0) {
            return zero;
        }
        // Index 0 holds the coefficient of x^degree; all lower terms stay 0.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    /**
     * @return product of a and b in GF(size)
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size-1, the order of the nonzero elements. In GF(16): 8 * 8 =
        // exp((3 + 3) % 15) = exp(6) = 12.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndBuild(
                new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }

}
