package com.ralrovex.planetario_a;

/**
 Class to transform axial rotations in 3D space to a quaternion, and apply it to coordinates.
 Angles are given in radians unless stated otherwise.
 */
public class Rotator {
    /**
     * Constructor from 2 vectors and rotation angle
     * @param Axis vector to be rotated
     * @param beginProjection vector giving the direction of rotation
     * @param Angle rotation angle [deg]
     * */
    public Rotator(double[] Axis, double[] beginProjection, double Angle) {
        setRotation(Axis, beginProjection, Angle);
    }

    /**Set rotation from 2 vectors and rotation angle
     * @param Axis vector to be rotated
     * @param beginProjection vector giving the direction of rotation
     * @param Angle rotation angle [deg]
     * */
    public void setRotation(double[] Axis, double[] beginProjection, double Angle) {
        // The turning axis is beginProjection x Axis, and with the angle negated below, Axis turns
        // toward beginProjection; e.g. (1,0,0) toward (0,1,0) by 45 gives (0.707, 0.707, 0).
        double[] Axis_ = crossproduct(beginProjection, Axis);
        while (Angle > 360) Angle -= 360;
        while (Angle < 0) Angle += 360;
        // Angles are first brought into [0, 360], e.g. -45 becomes 315. A zero cross product means
        // parallel or opposite vectors, which leave the plane of rotation undefined.
        if (Axis_[0] == 0 && Axis_[1] == 0 && Axis_[2] == 0) {
            if (Angle == 0)
                setRotation(Axis, 0.0);
            else if (Angle == 180) {
                // (1,-1,0) x Axis is perpendicular to Axis and serves as the axis of the half
                // turn; the sign of a half turn does not matter.
                setRotation(crossproduct(new double[]{Axis[0]+1, Axis[1]-1, Axis[2]}, Axis), -Math.toRadians(Angle));
            }
            else {
                System.err.println("rotator undefined");
                // Other angles are rounded to the nearer of 0 and 180 degrees.
                if (Angle < 90 || Angle > 270) {
                    System.err.println("rotator set to do nothing");
                    setRotation(Axis, 0.0);
                }
                else {
                    System.err.println("rotator set to rotate 180 degrees");
                    setRotation(crossproduct(new double[]{Axis[0]+1, Axis[1]-1, Axis[2]}, Axis), Math.toRadians(180.0));
                }
            }
        }
        else
            setRotation(Axis_, -Math.toRadians(Angle));
    }

    /**
     * The unit quaternion of the rotation and its conjugate. Every setRotation replaces both
     * arrays.
     */
    double h[];
    double hStar[];

    /**
     * Constructor from 2 vectors to be aligned
     * @param beginProjection first vector
     * @param endProjection second vector
     * */
        public Rotator (double[] beginProjection, double[] endProjection) {
        setRotation(beginProjection, endProjection);
    }
    /**Set rotation from 2 vectors to be aligned
     * @param beginProjection first vector of rotation
     * @param endProjection second vector of rotation
     * */
    public void setRotation(double[] beginProjection, double[] endProjection) {
        // end x begin with the angle negated is a turn by the angle about begin x end, which
        // carries beginProjection onto the direction of endProjection.
        double[] Axis = crossproduct(endProjection,beginProjection);
        double Angle = angle(endProjection,beginProjection);
        // No turn is needed, and any nonzero axis works with angle 0.
        if (Angle ==0) {
            setRotation(beginProjection, -Angle);
        } else if (Math.toDegrees(Angle) == 180) {
            // Opposite vectors have a zero cross product, so a perpendicular axis comes from
            // crossing with x, then y, then z. For a nonzero vector the second try always
            // succeeds.
            double Axis_[] = crossproduct(new double[]{1.0,0.0,0.0},beginProjection);
            if ((Axis_[0]*Axis_[0] + Axis_[1]*Axis_[1]+ Axis_[2]*Axis_[2]) == 0) {
                Axis_ = crossproduct(new double[]{0.0,1.0,0.0},beginProjection);
                if ((Axis_[0] * Axis_[0] + Axis_[1] * Axis_[1] + Axis_[2] * Axis_[2]) == 0) {
                    Axis_ = crossproduct(new double[]{0.0, 0.0, 1.0}, beginProjection);
                }
            }
            setRotation(Axis_, - Angle);
        } else
            setRotation(Axis,-Angle);
    }

    private double angle(double[] a,double[] b){
//        ====================================================================
//        Calculation of the angle between a and b
//        --------------------------------------------------------------------
        double wcosa = (a[0]*b[0] + a[1]*b[1] + a[2]*b[2]
                ) / (Math.sqrt(a[0]*a[0] + a[1]*a[1] + a[2]*a[2]) *
                Math.sqrt(b[0]*b[0] + b[1]*b[1] + b[2]*b[2]));
        // The result lies in [0, PI] and does not depend on the vector lengths.
        return Math.acos(wcosa);
    }

    /**
     * Set the rotation from an axis around which the body must be rotated
     * and an angle in Radians.
     * (This constructor just set the rotation,
     * it doesn't set the coordinate).
     *
     *@param axis
     *The axis to rotate around
     *@param angle the angle in Radians to rotate
     *         */
    public Rotator(double[] axis,double angle){
        setRotation(axis, angle);
    }

    /** Set the rotation from an Axis around which the body must be rotated
     * and a angle in Radians. This just sets the rotation,
     * it doesn't set the coordinate
     *
     *@param axis
     *The axis to rotate
     *@param angle the angle in Radians to rotate
     */
    public void setRotation(double[] axis,double angle){

        // Any length other than 3 ends the whole JVM with this status code.
        if(axis.length!=3){
            System.err.println("Invalid dimension v "+axis.length);
            System.exit(8672332);
        };

        double l; // norm of the axis

        /* calculate norm */
        l=Math.sqrt(Math.pow(axis[0],2)+ Math.pow(axis[1],2) + Math.pow(axis[2],2));

        h = new double[4];

        hStar = new double[4];

        /* calculate new quaternion */
        h[0] = Math.cos(angle/2);
        // Dividing by the norm makes the axis length irrelevant, as the (0,2,0) axis in the
        // self-test shows. The half angle is used because h p h* applies it twice, e.g. 90 degrees
        // gives h[0] = cos 45.
        h[1] = axis[0]*Math.sin(angle/2)/l;
        h[2] = axis[1]*Math.sin(angle/2)/l;
        h[3] = axis[2]*Math.sin(angle/2)/l;

        /* calculate quaternion conjugates */
        hStar[0] = h[0];
        // For a unit quaternion the conjugate is also the inverse.
        hStar[1] = -h[1];
        hStar[2] = -h[2];
        hStar[3] = -h[3];
    };
    /** Return the coordinates of the coordinate p, rotated
     * @param p
     * The coordinate to rotate
     *
     *@return the new coordinate
     */
    public double[] rotate(double[] p){

        // Any length other than 3 ends the whole JVM with this status code.
        if(p.length!=3){
            System.err.println("Invalid dimension p "+p.length);
            System.exit(8672143);}
        ;
        /*
         * Start of qProd (h) = h * pQuaternion * h' The first step is to
         * calculate h * p
         */
        double[] pQuaternion = { 0, p[0], p[1], p[2] };

        // The quaternion product is not commutative, so h must stay on the left and hStar on the
        // right. p itself is not modified.
        double[] result = multiply(multiply(h, pQuaternion), hStar);

        // The scalar part of the result is zero up to rounding and is dropped.
        return new double[] { result[1], result[2],result[3] };
    };

    /** Method to multiply two quaternions and return a
     *quaternion

     *Only valid for 4D vectors

     @param q
     *The first quaternion
     *@param r
     *The second quaternion
     @return
     *The product of the two quaternions
     */

    private double[] multiply(double[] q,double[] r){



        /*
         * let q = ( s , v) and r = (t , w)
         *
         */

        double[] qr  = { q[0]*r[0] - q[1]*r[1] - q[2]*r[2] - q[3]*r[3],
                q[0]*r[1] + q[1]*r[0] + q[2]*r[3] - q[3]*r[2],
                q[0]*r[2] - q[1]*r[3] + q[2]*r[0] + q[3]*r[1],
                q[0]*r[3] + q[1]*r[2] - q[2]*r[1] + q[3]*r[0] } ;

        return qr;
    };
        /**
     * Static self test, printing the results of a series of rotations,
     * cross products and angles.
     * @param args
     *             command line options
     *
     */

    public static void main(java.lang.String[] args){

        Rotator q;
        double[] v;
        double a;
        System.out.println("====================");
        System.out.println("Self-test of Rotator");
        System.out.println("====================");
        System.out.println("\nRotate (1,0,0) 45 degrees around Z-axis");
        v = new double[] { 0.0, 0.0, 1.0 };
        a = Math.toRadians(45);
        double[] p = new double[] { 1.0, 0.0, 0.0 };
        q = new Rotator(v, a);
        q.printQ(q.rotate(p));
        System.out.println("\nRotate (1,0,0) 45 degrees around Y-axis");
        v[0] = 0; v[1] = 2.0; v[2]=0.0;
        q.setRotation(v,a);
        q.printQ(q.rotate(p));
        v[0] = 1; v[1] = 0.0; v[2]=0.0;
        System.out.println("\nRotate (1,0,1) 45 degrees around X-axis");
        p[0] = 1; p[1] = 0; p[2] = 1;
        q.setRotation(v,a);
        q.printQ(q.rotate(p));
        System.out.println("\nRotate (1,0,0) two times");
        p[0] = 1; p[1] = 0; p[2] = 0;
        v[0] = 0; v[1] = 0.0; v[2]=1;
        q.setRotation(v,a);
        // The second rotation uses the once-rotated point as its axis.
        q.setRotation(q.rotate(p),a);
        q.printQ(q.rotate(p));
        System.out.println("\nCrossproduct X x Y = (1,0,0) x (0,1,0)");
        double[] px = {1.0,0.0,0.0};
        double[] py = {0.0,1.0,0.0};
        q.printQ(q.crossproduct(px,py));
        System.out.println("\nCrossproduct Y x X = (0,1,0) x (1,0,0)");
        q.printQ(q.crossproduct(py,px));
        System.out.println("\nAngle between X and Y");
        System.out.println(""+q.angle(px,py));
        System.out.println("\nAngle between X and -Y");
        System.out.println(""+q.angle(px, new double[]{0.0,-1.0,0.0}));
        System.out.println("\nRotate (1,0,0) to (0,1,0)");
        q.setRotation(px,py);
        q.printQ(q.rotate(px));
        System.out.println("\nRotate (1,0,0) to (0,-1,0)");
        q.setRotation(px,new double[]{0.0,-1.0,0.0});
        q.printQ(q.rotate(px));
        System.out.println("rotate (0,1,0)");
        q.printQ(q.rotate(py));
        System.out.println("rotate (0,0,1)");
        double[] pz = {0.0,0.0,1.0};
        q.printQ(q.rotate(pz));
        System.out.println("\nRotate (0,0,1) to (0,-1,0)");
        q.setRotation(pz,new double[]{0.0,-1.0,0.0});
        q.printQ(q.rotate(pz));
        System.out.println("rotate (0,1,0)");
        q.printQ(q.rotate(py));
        System.out.println("rotate (0,-1,0)");
        q.printQ(q.rotate(new double[]{0.0,-1.0,0.0}));
        System.out.println("rotate (1,0,0)");
        q.printQ(q.rotate(px));
        System.out.println("\nRotate (1,0,0) to (0,1,0) over 45 graden");
        q.setRotation(px,py,45.0);
        q.printQ(q.rotate(px));
        System.out.println("\nRotate (1,0,0) to (0,1,0) over -45 graden");
        q.setRotation(px,py,-45.0);
        q.printQ(q.rotate(px));
        System.out.println("\nRotate (1,0,0) to (0,1,0) over -90 graden");
        q.setRotation(pz,py,-90);
        q.printQ(q.rotate(pz));
        System.out.println("\nRotate (1,0,0) to (1,0,0)");
        q.setRotation(px,px);
        q.printQ(q.rotate(px));
        System.out.println("\nRotate (-1,0,0) to (1,0,0)");
        double[] nx = {-1.0,0.0,0.0};
        q.setRotation(nx,px);
        q.printQ(q.rotate(nx));
        System.out.println("\nRotate (0,0,1) to (0,0,-1)");
        q.setRotation(pz,new double[]{0.0,0.0,-1.0});
        q.printQ(q.rotate(pz));

        System.out.println("\nRotate (1,0,0) to (-1,0,0) over 2 graden");
        q.setRotation(px,new double[]{-1.0,0.0,0.0},2.0);
        q.printQ(q.rotate(px));
        System.out.println("\nRotate (1,0,0) to (-1,0,0) over -179 graden");
        q.setRotation(px,new double[]{-1.0,0.0,0.0},-179.0);
        q.printQ(q.rotate(px));
    };

    /**
     * Right-handed: v x w = -(w x v), so swapping the arguments reverses the rotation sense in the
     * callers.
     */
    double[] crossproduct(double[] v,double[] w){

        return new double[] { v[1]*w[2] - v[2]*w[1],
                v[2]*w[0] - v[0]*w[2],
                v[0]*w[1] - v[1]*w[0] };
    };

    /**
     * Prints the components comma-separated on one line.
     */
    void printQ(double[] q){
        String s = ""+q[0];
        for (int i =1; i<q.length; i++)
            s+=", "+q[i];
        System.out.println(s);
    };

}
