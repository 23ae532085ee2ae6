package com.ralrovex.planetario_a;

/**
 * Radix-2 decimation-in-time FFT over separate real and imaginary arrays; the inputs are copied,
 * not changed.
 */
public class FFTbase {
    public static double[] fft(double[] inputReal, double[] inputImag, boolean inverse) {
        // inputReal[] holds the real parts and inputImag[] the imaginary parts of the input.
        // inverse == false => fft, inverse == true => inverse fft
        // The result interleaves real and imaginary parts.

        int n = inputReal.length;
        double ld = Math.log(n) / Math.log(2);
        int nu = (int)ld;
        // n must be a power of two. n=8 gives ld=3, but n=6 gives ld≈2.58 and null is returned, so
        // callers must check for null.
        if ((nu - ld) != 0) {
            System.out.println("The number of elements is not a power of 2.");
            return null;
        } else {
            int n2 = n / 2;
            int nu1 = nu - 1;

            //create storage arrays
            double[] xReal = new double[n];
            double[] xImag = new double[n];

            // The sign selects the direction: forward multiplies by e^(-i*theta), inverse by
            // e^(+i*theta).
            double twopi = inverse ? -2 * Math.PI : 2 * Math.PI;

            //copy input array to storage arrays
            for (int i=0;i<n;i++){
                xReal[i] = inputReal[i];
                xImag[i] = inputImag[i];
            }

            //do Danielson-Lanczos recursion
            for(int istep=1;istep<=nu;istep++){
                // The j loop itself advances i by n2, so i+=n2 then skips each block's partner
                // half.
                for(int i=0;i<n;i+=n2){
                    for(int j=1;j<=n2;j++){

                        int p = bitreverseReference(i>>nu1,nu);
                        double theta = p*twopi/n;
                        double wr = Math.cos(theta);
                        double wi = Math.sin(theta);
                        int k = i + n2;
                        double dr = xReal[k]*wr+xImag[k]*wi;
                        double di = xImag[k]*wr-xReal[k]*wi;
                        xReal[k]=xReal[i] - dr;
                        xImag[k]=xImag[i] - di;
                        xReal[i]=xReal[i] + dr;
                        xImag[i]=xImag[i] + di;
                        i++;

                    }
                }
                nu1--;
                n2 = n2 /2;
            }

            //order the array in standard order
            for(int i=0;i<n;i++){

                int p = bitreverseReference(i,nu);

                // Swapping only when p>i exchanges each pair once; a second swap would undo it.
                if(p>i){
                    double temp = xReal[i];
                    double tempi = xImag[i];
                    xReal[i] = xReal[p];
                    xImag[i] = xImag[p];
                    xReal[p] = temp;
                    xImag[p] = tempi;
                }
            }

            // return values in a single doubles array

            double[] out = new double[n * 2];
            // Scaling by 1/sqrt(n) in both directions makes the inverse undo the forward
            // transform; n=4 halves every value.
            double norm = 1 / Math.sqrt(n);

            for (int i = 0; i < n*2; i+=2) {
                out[i] = xReal[i/2] * norm;
                out[i+1] = xImag[i/2] * norm;
            }
            return out;
        }
    }

    /**
     * Reverses the lowest nu bits of j, one bit per pass: j=6 (110) with nu=3 gives 3 (011).
     */
    private static int bitreverseReference(int j, int nu) {
        // Bit reverse the ordering of input data for decimation in time algorithm.
        int j2;
        int j1 = j;
        int k = 0;
        for (int i = 1; i <= nu; i++) {
            j2 = j1 / 2;
            k = 2 * k + j1 - 2 * j2;
            j1 = j2;
        }
        return k;
    }
}
