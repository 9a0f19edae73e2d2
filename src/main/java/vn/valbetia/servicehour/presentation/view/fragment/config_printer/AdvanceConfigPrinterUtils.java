/*
 * Builds and serialises the advanced printer settings with Gson. When no stored settings parse, it
 * fills defaults chosen by printer type, and it clamps buffer size and sleep time to usable
 * ranges. Callers keep the JSON from convertToConfig and later pass it back to getConfig together
 * with the printer type; isConfigPrintBitmap then reads the result.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer;

import com.google.gson.Gson;

import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;

public class AdvanceConfigPrinterUtils {

	public static final int PRINT_PIXEL_PER_BUFFER_LAN_DEFAULT = 1500;
	public static final int PRINT_PIXEL_PER_BUFFER_USB_PRINTER_DEFAULT = 1000;
	public static final int PRINT_PIXEL_PER_BUFFER_TRP_LAN_DEFAULT = 500;
	public static final int PRINT_PIXEL_PER_BUFFER_ZKC_INNER_DEFAULT = 1200;
	public static final long PRINT_TIME_SLEEP_PER_BUFFER_DEFAULT = 0;

	public static String convertToConfig(PrinterAdvanceConfig config) {
		Gson gson = new Gson();
		return gson.toJson(config);
	}

	/**
	 * Whether parsed or defaulted, the config always leaves here with pixelsPerBuffer at least 1
	 * and a sleep time that is not negative. Example: type 17 with JSON that yields no object
	 * gives 1200 pixels per buffer and a sleep of 0; a stored value of -5 pixels becomes 1.
	 */
	public static PrinterAdvanceConfig getConfig(final int typePrinter, String configJson) {
		Gson gson = new Gson();
		PrinterAdvanceConfig config = gson.fromJson(configJson, PrinterAdvanceConfig.class);
		if (config == null) {
			config = new PrinterAdvanceConfig();
			config.setTimeSleepPerBillPrint((double) PRINT_TIME_SLEEP_PER_BUFFER_DEFAULT);
			// default buffer size depends on the printer type
			switch (typePrinter) {
				case 0:
					config.setPixelsPerBuffer(PRINT_PIXEL_PER_BUFFER_LAN_DEFAULT);
					break;
				case 3:
					config.setPixelsPerBuffer(PRINT_PIXEL_PER_BUFFER_LAN_DEFAULT);
					break;
				case 4:
					config.setPixelsPerBuffer(PRINT_PIXEL_PER_BUFFER_USB_PRINTER_DEFAULT);
					break;
				case 8:
					config.setPixelsPerBuffer(PRINT_PIXEL_PER_BUFFER_USB_PRINTER_DEFAULT);
					break;
				case 17:
					config.setPixelsPerBuffer(PRINT_PIXEL_PER_BUFFER_ZKC_INNER_DEFAULT);
					break;
				case 18:
					config.setPixelsPerBuffer(PRINT_PIXEL_PER_BUFFER_TRP_LAN_DEFAULT);
					break;
				case 19:
					config.setPixelsPerBuffer(200);
					break;
				default:
					config.setPixelsPerBuffer(PRINT_PIXEL_PER_BUFFER_LAN_DEFAULT);
					break;
			}
		}
		if (config.getPixelsPerBuffer() <= 0) {
			config.setPixelsPerBuffer(1);
		}

		if (config.getTimeSleepPerBillPrint() < 0) {
			config.setTimeSleepPerBillPrint(0d);
		}
		return config;
	}

	/**
	 * Any other printer type is treated as bitmap printing, whatever the stored flag holds.
	 */
	public static boolean isConfigPrintBitmap(PrinterAdvanceConfig config, final int typePrinter) {
		// only printer types 0 and 5 follow the configured bitmap setting
		if (typePrinter == 0
				|| typePrinter == 5) {
			return config.getIsPrintBitmap() == 1;
		}
		return true;
	}

}
