/*
 * Holds the codes that ChildAppUpdater passes to onMessage when a phase fails. Each value is
 * simply its own two-digit number as text.
 */
package app.update;

public class StatusCodes {

	/**
	 * These fields are public static but not final, so any code can reassign them and change what
	 * later messages carry.
	 */
	public static String statusCode01 = "01";
	public static String statusCode02 = "02";
	public static String statusCode03 = "03";
	public static String statusCode04 = "04";
	public static String statusCode05 = "05";
	public static String statusCode06 = "06";
	public static String statusCode07 = "07";
	public static String statusCode08 = "08";
	public static String statusCode09 = "09";
	public static String statusCode10 = "10";
	public static String statusCode11 = "11";
	public static String statusCode12 = "12";
	public static String statusCode13 = "13";
	public static String statusCode14 = "14";
	public static String statusCode15 = "15";
	public static String statusCode16 = "16";
	public static String statusCode17 = "17";

}
