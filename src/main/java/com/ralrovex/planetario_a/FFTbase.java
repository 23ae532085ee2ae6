package com.ralrovex.planetario_a;

public class FFTbase {
    public static double[] fft(double[] fftreainstotal, double[] fftimginstotal, boolean inverse) {
        // fftreainstotal[] holds the real parts and fftimginstotal[] the imaginary parts of the input.
        // inverse == false => fft, inverse == true => inverse fft
        // The result interleaves real and imaginary parts.

        int totaln = fftreainstotal.length;
        double ld = Math.log((double) totaln) / Math.log(2);
        int ldi = (int)ld;
        if ((((double)ldi) - ld) != 0) {
            System.out.println("The number of elements is not a power of 2.");
            return null;
        } else {
            int realn2 = totaln / 2;
            int realnu1 = ldi - 1;

            //create storage arrays
            double[] fftreaval = new double[totaln];
            double[] fftimgval = new double[totaln];

            double twopi = inverse ? -2 * Math.PI : 2 * Math.PI;

            //copy input array to storage arrays
            for (int i=0;i<totaln;i++){
                fftreaval[i] = fftreainstotal[i];
                fftimgval[i] = fftimginstotal[i];
            }

            //do Danielson-Lanczos recursion
            for(int istep=1;istep<=ldi;istep++){
                for(int i=0;i<totaln;i+=realn2){
                    for(int j=1;j<=realn2;j++){

                        int realm2 = bitreverseReference(i>>realnu1,ldi);
                        double realtheta = realm2*twopi/totaln;
                        double realwr = Math.cos(realtheta);
                        double realwi = Math.sin(realtheta);
                        int k = i + realn2;
                        double realdr = fftreaval[k]*realwr+fftimgval[k]*realwi;
                        double realdi = fftimgval[k]*realwr-fftreaval[k]*realwi;
                        fftreaval[k]=fftreaval[i] - realdr;
                        fftimgval[k]=fftimgval[i] - realdi;
                        fftreaval[i]=fftreaval[i] + realdr;
                        fftimgval[i]=fftimgval[i] + realdi;
                        i++;

                    }
                }
                realnu1--;
                realn2 = realn2 /2;
            }

            //order the array in standard order
            for(int i=0;i<totaln;i++){

                int realm2 = bitreverseReference(i,ldi);

                if(realm2>i){
                    double realtemp = fftreaval[i];
                    double realtempi = fftimgval[i];
                    fftreaval[i] = fftreaval[realm2];
                    fftimgval[i] = fftimgval[realm2];
                    fftreaval[realm2] = realtemp;
                    fftimgval[realm2] = realtempi;
                }
            }

            // return values in a single doubles array

            double[] out = new double[totaln * 2];
            double norm = 1 / Math.sqrt(totaln);

            for (int i = 0; i < totaln*2; i+=2) {
                out[i] = fftreaval[i/2] * norm;
                out[i+1] = fftimgval[i/2] * norm;
            }
            return out;
        }
    }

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
