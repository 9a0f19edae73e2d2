/*
 * Maps booleans to 1 and 0 and back; only exactly 1 reads as true.
 */
package vn.valbetia.servicehour.task;

public class ConvertIntegerToBoolean {

    public static int convert(boolean bool){
        return (bool) ? 1 : 0;
    }

    public static boolean convert(int number){
        return (number == 1) ;
    }
}
