/*
 * Gathers device and secure-element identity strings. It reads Android system properties through
 * android.os.SystemProperties.get via reflection, /proc and /sys files, Build fields, and single
 * APDU replies sent through the shared PosService. Every method is static and independent of the
 * others. Most failures are caught and turned into a result such as null, "", "Unavailable",
 * "null" or the raw hex reply. Callers must therefore check for the particular result each method
 * uses.
 */
package device.apdu;

import android.os.Build;
import android.os.RemoteException;

import app.crash.ByteUtils;
import app.pos.ipc.PosService;
import app.pos.ipc.PosServiceHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

 public class DeviceInfo2 {
	 /**
	  * Returns "Unavailable" if the version cannot be parsed.
	  */
	 private static String parseKernelVersion(String rawKernelVersion) {
		 Matcher m = Pattern
				 .compile(
						 "")
				 .matcher(rawKernelVersion);
		 // A full match is required, and fewer than four capture groups also gives "Unavailable",
		 // so group(4) is read only when it exists.
		 if (!m.matches()) {
			 return "Unavailable";
		 } else if (m.groupCount() < 4) {
			 return "Unavailable";
		 } else {
			 // Joins the groups into three lines: group 1, then groups 2 and 3 separated by a
			 // space, then group 4.
			 return (m.group(1) + "\n" +
					 m.group(2) + " " + m.group(3) + "\n" +
					 m.group(4));
		 }
	 }

	 /**
	  * Reads a line from the specified file.
	  * 
	  * @param filename
	  *            the file to read from
	  * @return the first line, if any.
	  * @throws IOException
	  *             if the file couldn't be read
	  */
	 private static String readFirstLine(String filename) throws IOException {
		 // Returns null for an empty file. The finally block closes the reader even when readLine
		 // throws.
		 BufferedReader reader = new BufferedReader(new FileReader(filename),
				 256);
		 try {
			 return reader.readLine();
		 } finally {
			 reader.close();
		 }
	 }

	 public static String getMediatekVersion(){
		 try {
			 // SystemProperties is a hidden platform class, so it is reached by reflection.
			 // get(key, default) returns the default for an unset property, and any reflection
			 // failure makes this method return null.
			 Class<?> c= Class.forName("android.os.SystemProperties");
			 Method methd = c.getMethod("get",new Class[]{String.class,String.class});
			 Object object = methd.invoke(null,new Object[]{"ro.mediatek.version.release","unknow"});
			 System.out.println("selinux: "+(String)object);
			 return (String)object;
		 } catch (Exception e) {
		 }
		 return null;
	 }
	 /**
	  * Uses the same reflective lookup as getMediatekVersion and returns null on any exception.
	  */
	 public static String getEquipmentId(){
		 try {
			 Class<?> c= Class.forName("android.os.SystemProperties");
			 Method methd = c.getMethod("get",new Class[]{String.class,String.class});
			 Object object = methd.invoke(null,new Object[]{"","unknow"});
			 System.out.println("equipment id: "+(String)object);
			 return (String)object;
		 } catch (Exception e) {
		 }
		 return null;
	 }
	 /**
	  * Sends one block and treats a reply ending in 9000 as success: the first two and last two
	  * bytes are dropped and the rest decoded with the platform charset. For example, xx xx 41 42
	  * 90 00 gives "AB". Any other reply is returned as hex. A null reply or RemoteException gives
	  * "", and a missing service gives the literal "null".
	  */
	 public static String readCardId() {
		 String res = "";

		 PosService service = PosServiceHelper.getPosService();
		 if ( service == null ) {
			 return "null";
		 }
		 else {
			 try {
				 byte[] resp;

				 resp = service.processBlock(new byte[] {});
				 if (resp != null) {
					 String hash = ByteUtils.toHex(resp);

					 if (!hash.endsWith("9000")) {
						 res = hash;
					 } else {
						 // Math.max keeps the count at zero for a 2- or 3-byte reply, where
						 // length-4 would be negative and throw.
						 res = new String(resp, 2, Math.max(0, resp.length - 4));
					 }
				 }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }

			 return res;
		 }
	 }
	 /**
	  * Returns the kernel version
	  */
	 public static String getKernelVersion() {
		 // An IOException while reading /proc/version gives "Unavailable", the same text
		 // parseKernelVersion returns for an unmatched line.
		 try {
			 return parseKernelVersion(readFirstLine("/proc/version"));
		 } catch (IOException e) {
			 return "Unavailable";
		 }
	 }

	 /**
	  * Returns Build.DISPLAY if it contains the incremental version,
	  * otherwise the incremental version
	  */
	 public static String getBuildDisplay() {
		 // a build ID string meant for displaying to the user
		 String buildDisplay = Build.DISPLAY;
		 // If DISPLAY is "ABC.123" and INCREMENTAL is "123", DISPLAY is returned; otherwise only
		 // INCREMENTAL is returned.
		 if (Build.DISPLAY.contains(Build.VERSION.INCREMENTAL)) {
			 return buildDisplay;
		 } else {
			 return Build.VERSION.INCREMENTAL;
		 }
	 }

	 public static String getKernelRelease() {
		 String procVersionStr;

		 FileInputStream fileInputStream;
		 try {
			 fileInputStream = new FileInputStream("/proc/version");
		 } catch (FileNotFoundException e2) {
			 e2.printStackTrace();
			 return "";
		 }
		 InputStreamReader ir = new InputStreamReader(fileInputStream);
		 BufferedReader input = new BufferedReader(ir,8192);

		 procVersionStr = "";
		 String s = "";
		 try {
			 // Lines are appended with no separator, so a multi-line file becomes one string; only
			 // the first "version " in it matters below.
			 while ((s = input.readLine()) != null) {
				 procVersionStr += s;
			 }
		 } catch (IOException e1) {
			 e1.printStackTrace();
		 } finally {
			 // Both the reader and the underlying stream are closed here, even after a read error
			 // that leaves a partial string.
			 try {
				 input.close();
				 fileInputStream.close();
			 } catch (IOException e) {
				 e.printStackTrace();
			 }
		 }
		 s = procVersionStr;
		 if (procVersionStr != "") {
			 try {
				 // Takes the text after the first "version " up to the next space, so "Linux
				 // version 4.9.117 (gcc ...)" gives "4.9.117". If no space follows, substring(0,
				 // -1) throws and the result becomes "".
				 procVersionStr = procVersionStr.substring(procVersionStr
						 .indexOf("version ") + 8);
				 procVersionStr = procVersionStr.substring(0,
						 procVersionStr.indexOf(" "));
				 s = procVersionStr;
			 } catch (IndexOutOfBoundsException e) {
				 s = "";
				 e.printStackTrace();
			 }
		 }

		 return s;
	 }

	 /**
	  * Append the word "ENGINEERING" to the revision string if the board
	  * manufacture version shows it is an engineering device.
	  *
	  * @return Revision string appended with " (ENGINEERING)" if running on an
	  *         engineering device.
	  */
	 public static String getEngineeringSuffix() {
		 final int ENGINEERING_ID = 0x00000000;
		 try {
			 long msv = -1;
			 String msvStr = "";
			 msvStr = readFirstLine("/sys/board_properties/soc/msv");
			 // Parsed as base 16. An unreadable file, or an empty one that makes readFirstLine
			 // return null, or text that is not hex is caught below and yields "".
			 msv = Long.parseLong(msvStr, 16);
			 if (msv == ENGINEERING_ID) {
				 return " (ENGINEERING)";
			 }
		 } catch (NumberFormatException e) {
			 // Ignore; ENGINEERING wasn't appended.
		 } catch (IOException e) {
			 // Ignore; ENGINEERING wasn't appended.
		 }
		 return "";
	 }

	 /**
	  * On a 9000 reply, the first four bytes are decoded as text, followed by a space and the hex
	  * of the two bytes before the status word. For example, 56 31 2E 32 01 02 90 00 gives "V1.2
	  * 0102". A reply shorter than four bytes throws inside the try and leaves "".
	  */
	 public static String readAppVersion() {
		 String res = "";

		 PosService service = PosServiceHelper.getPosService();
		 if ( service == null ) {
			 return "null";
		 }
		 else {
			 try {
				 byte[] resp;

				 resp = service.processBlock(new byte[] {});
				 if (resp != null) {
					 String hash = ByteUtils.toHex(resp);

					 if (!hash.endsWith("9000")) {
						 res = hash;
					 } else {
						 res = new String(resp, 0, 4) + " " + hash.substring(hash.length() - 8, hash.length() - 4);
					 }
				 }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }

			 return res;
		 }
	 }

	 /**
	  * Asks the service for its version string instead of sending a block. Returns "null" when
	  * there is no service and "" on RemoteException.
	  */
	 public static String getSecureElementId() {
		 PosService service = PosServiceHelper.getPosService();
		 if ( service == null ) {
			 return "null";
		 }
		 String id;
		 try {
			 id = service.getVersion();
		 } catch (RemoteException ex) {
			 ex.printStackTrace();
			 id = "";
		 } 

		 return id;
	 }
	 /**
	  * Same reflective lookup as the other property getters, with default "unknown" for an unset
	  * property and null on any reflection failure.
	  */
	 public static String getSecurityPatch(){
		 try {
			 Class<?> c= Class.forName("android.os.SystemProperties");
			 Method methd = c.getMethod("get",new Class[]{String.class,String.class});
			 Object object = methd.invoke(null,new Object[]{"ro.build.version.security_patch","unknown"});
			 System.out.println(""+(String)object);
			 return (String)object;
		 } catch (Exception e) {
		 }
		 return null;
	 }

	 /**
	  * Same reflective lookup, with default "unknow" for an unset property and null on any
	  * reflection failure.
	  */
	 public static String getSelinuxStatus(){
		 try {
			 Class<?> c= Class.forName("android.os.SystemProperties");
			 Method methd = c.getMethod("get",new Class[]{String.class,String.class});
			 Object object = methd.invoke(null,new Object[]{"ro.build.selinux","unknow"});
			 System.out.println("selinux: "+(String)object);
			 return (String)object;
		 } catch (Exception e) {
		 }
		 return null;
	 }

	 /**
	  * Same request-and-decode path as readCardId, returning the same results for a missing
	  * service, a null reply, a non-9000 reply and a RemoteException.
	  */
	 public static String readCardSerial() {
		 String res = "";

		 PosService service = PosServiceHelper.getPosService();
		 if ( service == null ) {
			 return "null";
		 }
		 else {
			 try {
				 byte[] resp;

				 resp = service.processBlock(new byte[] {});
				 if (resp != null) {
					 String hash = ByteUtils.toHex(resp);

					 if (!hash.endsWith("9000")) {
						 res = hash;
					 } else {
						 res = new String(resp, 2, Math.max(0, resp.length - 4));
					 }
				 }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }

			 return res;

		 }
	 }

	 /**
	  * Same request-and-decode path as readCardId, with the same results for each failure case.
	  */
	 public static String readCardVersion() {
		 String res = "";

		 PosService service = PosServiceHelper.getPosService();
		 if ( service == null ) {
			 return "null";
		 }
		 else {
			 try {
				 byte[] resp;

				 resp = service.processBlock(new byte[] {});
				 if (resp != null) {
					 String hash = ByteUtils.toHex(resp);

					 if (!hash.endsWith("9000")) {
						 res = hash;
					 } else {
						 res = new String(resp, 2, Math.max(0, resp.length - 4));
					 }
				 }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }

			 return res;

		 }
	 }

	 /**
	  * Same request-and-decode path as readCardId, with the same results for each failure case.
	  */
	 public static String readCardNumber() {
		 String res = "";

		 PosService service = PosServiceHelper.getPosService();
		 if ( service == null ) {
			 return "null";
		 }
		 else {
			 try {
				 byte[] resp;

				 resp = service.processBlock(new byte[] {});
				 if (resp != null) {
					 String hash = ByteUtils.toHex(resp);

					 if (!hash.endsWith("9000")) {
						 res = hash;
					 } else {
						 res = new String(resp, 2, Math.max(0, resp.length - 4));
					 }
				 }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }

			 return res;

		 }
	 }

     /**
      * Same reflective lookup, with default "unknown" for an unset property and null on any
      * reflection failure.
      */
     public static String getBasebandVersion(){
         try {
             Class<?> c= Class.forName("android.os.SystemProperties");
             Method methd = c.getMethod("get",new Class[]{String.class,String.class});
             Object object = methd.invoke(null,new Object[]{"gsm.version.baseband","unknown"});
             System.out.println(""+(String)object);
             return (String)object;
         } catch (Exception e) {
         }
         return null;
     }

 }
