/*
 * Both tables are filled once in the constructor. multiply and inverse then turn field operations
 * into index arithmetic on exponents modulo 928, and monomial builds polynomials on top of them.
 */
package math.galois;

import algebra.Polynomial;

/**
 * Arithmetic in the prime field of 929 elements, using tables of the powers of 3
 * and their discrete logarithms.
 */
public final class ExpLogTable {
    
    public static final ExpLogTable INSTANCE = new ExpLogTable();
    
    public final int[] powers = new int[929];
    public final int[] logs = new int[929];
    
    public final Polynomial zero;
    public final Polynomial one;
    
    public ExpLogTable() {
        int c = 1;
        
        for (int i = 0; i < 929; i++) {
            powers[i] = c;
            c = c * 3 % 929;
        }
        
        // Stops at 928 because powers[928] wraps back to 1, whose log must stay 0.
        for (int i = 0; i < 928; i++) {
            logs[powers[i]] = i;
        }
        
        this.zero = new Polynomial(this, new int[]{0});
        this.one = new Polynomial(this, new int[]{1});
    }
    
    public final Polynomial monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return zero;
        } else {
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new Polynomial(this, coefficients);
        }
    }
    
    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        } else {
            // Index 928 minus log a is the negated exponent: a = 3 has log 1 and maps to
            // powers[927], which is 310, since 3 times 310 is 930, one more than 929.
            return powers[929 - logs[a] - 1];
        }
    }
    
    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        } else {
            // Adds the logs modulo 928: 3 times 9 gives powers[1+2], which is 27.
            return powers[(logs[a] + logs[b]) % 928];
        }
    }
}
