/*
 * Converts a line-based print script into an XML print template. parseScript splits the script
 * into lines. Each '!' line becomes a setting item and each '*' line a content item, and the two
 * are told apart by a quantity of 1 or 2. buildLines then cuts the items into segments and turns
 * each content item into a PrintParams entry that carries the styling set earlier in its segment,
 * and PrintTemplateXml serializes those entries. Some settings go straight to
 * PosDeviceImpl.printerService, and image and QR payloads are stored in the shared
 * PosDeviceImpl.printParams map, so building has effects beyond the returned string.
 */
package app.print.template;

import java.util.ArrayList;
import java.util.List;

import pos.device.impl.PosDeviceImpl;

public class PrintCommandParser {
	
	/**
	 * Item type tags, kept in PrintItem's quantity field: parseFontCommand always sets
	 * TYPE_SETTING and parseCommand always sets TYPE_CONTENT.
	 */
	public static final int TYPE_SETTING = 1;
	public static final int TYPE_CONTENT = 2;
	public static final int TYPE_NONE = 0;
	
	public static final int STATE_SETTING = 1;
	public static final int STATE_CONTENT = 2;
	public static final int STATE_FEED = 3;
	public static final int STATE_BARCODE = 4;
	public static final int STATE_LINE = 5;
	public static final int STATE_IMAGE = 6;
	public static final int STATE_PAUSE = 7;
	public static final int STATE_UNDERLINE = 8;
	public static final int STATE_END = 9;
	
	
	public static String parseScript(String script){
		String xml = "";
		List<PrintItem> lines = parseLines(script);
		xml = toTemplate(lines);
		return xml;
	}
	
	/**
	 * Reads a content command after its leading '*' has been removed. text, barcode and qrcode use
	 * fixed offsets, so the alignment must be exactly one character, with one space on each side.
	 * For example, "text c Total: 5" gives label "text", value "c" and unit "Total: 5", and the
	 * spaces inside the text are kept. The other keywords split on single spaces. An unknown
	 * keyword leaves the label unset, and buildLines skips it. A line that is too short throws, is
	 * caught, and keeps whichever fields were set before the failure.
	 */
	private static PrintItem parseCommand(String cmdline){
		PrintItem cmd = new PrintItem();
		try {
			if(cmdline.startsWith("text")){
				cmd.setLabel(cmdline.substring(0, 4));
				cmd.setValue(cmdline.substring(5, 6));
				cmd.setUnit(cmdline.substring(7));				
			}else if(cmdline.startsWith("feedline")){
				String[] arr = cmdline.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
			}else if(cmdline.startsWith("line")){
				String[] arr = cmdline.split(" ");
				cmd.setLabel(arr[0]);
			}else if(cmdline.startsWith("barcode")){
				cmd.setLabel(cmdline.substring(0, 7));
				cmd.setValue(cmdline.substring(8, 9));
				cmd.setUnit(cmdline.substring(10));
			}else if(cmdline.startsWith("qrcode")){
				cmd.setLabel(cmdline.substring(0, 6));
				cmd.setValue(cmdline.substring(7,8));
				cmd.setUnit(cmdline.substring(9));
			}else if(cmdline.startsWith("image")){
				String[] arr = cmdline.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
				cmd.setUnit(arr[2]);
				cmd.setNote(arr[3]);
			}else if(cmdline.startsWith("pause")){
				String[] arr = cmdline.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
			}else if(cmdline.startsWith("underline")){
				String[] arr = cmdline.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// buildLines uses this tag (2, TYPE_CONTENT) to choose how the item is rendered and where
		// segments end.
		cmd.setQuantity(2);
		return cmd;
	}
	
	private static List<PrintItem> parseLines(String scriptText){
		List<PrintItem> allCmds = new ArrayList<PrintItem>();
		try {
			// Lines are split on '\n' only, so with "\r\n" endings the last field of each command
			// keeps a trailing '\r'.
			String lines[] = scriptText.split("\n");
			String lineText;
			for(String line: lines){
				// Empty lines are skipped like any other unmarked line.
				if(line.length() == 0) continue;
				// The first character is only a marker: '!' lines become settings, '*' lines
				// become content, and any other line is dropped. Because the try surrounds the
				// whole loop, an exception stops reading and keeps the commands parsed so far.
				lineText = line.substring(1);
				if(line.startsWith("!")){
					allCmds.add(parseFontCommand(lineText));
				}
				if(line.startsWith("*")){
					allCmds.add(parseCommand(lineText));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allCmds;
	}
	
	/**
	 * Reads a setting command without its '!' marker. Every kind splits on single spaces; barcode,
	 * qrcode and NLFONT also take a third field, and NLFONT takes an optional fourth. NLPRNOVER
	 * and unknown keywords set no label, so buildLines skips them.
	 */
	private static PrintItem parseFontCommand(String text){
		PrintItem cmd = new PrintItem();
		try {
			if(text.startsWith("hz")){
				String[] arr = text.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
			}else if(text.startsWith("asc")){
				String[] arr = text.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
			}else if(text.startsWith("gray")){
				String[] arr = text.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
			}else if(text.startsWith("yspace")){
				String[] arr = text.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
			}else if(text.startsWith("barcode") || text.startsWith("qrcode")){
				String[] arr = text.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
				cmd.setUnit(arr[2]);
			}
			else if(text.startsWith("NLFONT")) {
				String[] arr = text.split(" ");
				cmd.setLabel(arr[0]);
				cmd.setValue(arr[1]);
				cmd.setUnit(arr[2]);
				if(arr.length >=4)
					cmd.setNote(arr[3]);
			}else if(text.startsWith("NLPRNOVER")) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cmd.setQuantity(1);
		return cmd;
	}
	
	/**
	 * Turns the items into PrintParams entries in script order. Only content items produce
	 * entries; settings change the segment's pending style or call the printer service at once.
	 * Any exception ends building and returns the entries made so far.
	 */
	private static List<PrintParams> buildLines(List<PrintItem> allCmds){
		List<PrintParams> listParams = new ArrayList<PrintParams>();
		List<PrintItem> currentCmds = null;
		try {
			currentCmds = allCmds;
			int all = allCmds.size();
			int lineStartIndex = 0;
			int lineEndIndex = 0;
			int currentType=0;
			int lastTextIndex = 0;
			int nextSettingIndex = 0;
			// Runs until every command has been placed in a segment.
			while(lineStartIndex < all){
				// a segment ends at the first setting command that follows content
				for(int i=lineStartIndex;i<all;i++){
					// lastTextIndex carries over between passes, and the first item of a segment
					// never moves it.
					currentType = allCmds.get(i).getQuantity();
					if(currentType==TYPE_CONTENT && i!=lineStartIndex) lastTextIndex = i;
					if(currentType==TYPE_SETTING && i>lastTextIndex){
						nextSettingIndex = i;
						break;
					}
					
				}
					// Example with items S,C,C,S,C (S setting, C content), starting at 0: the scan
					// finds the setting at 3, so items 0 to 2 form a segment. On the next pass the
					// first item is that setting, nextSettingIndex equals the start, and items 3
					// to 4 form the last segment.
					if(nextSettingIndex!=lineStartIndex) {
						lineEndIndex = nextSettingIndex;
						currentCmds = allCmds.subList(lineStartIndex, lineEndIndex);
						lineStartIndex = lineEndIndex;
					}else{
						currentCmds = allCmds.subList(lineStartIndex, all);
						lineStartIndex = all;
					}
				// Pending style for this segment: hz sets the text size code in remark and gray
				// sets fontSize, and every later text item in the segment copies both. Each new
				// segment starts from a fresh object.
				PrintParams tempPrintParams = new PrintParams();
				// imagecount restarts for each segment, so images in different segments reuse the
				// same names and map keys, and the later payload replaces the earlier one.
				int imagecount = 0;
				for(int j=0; j<currentCmds.size();j++){
					PrintItem tempCmd = currentCmds.get(j);
					String label = tempCmd.getLabel();
					if(label == null) continue;
					int qty = tempCmd.getQuantity();
					
					if(qty==TYPE_SETTING){
						if(label.equalsIgnoreCase("hz")){
							String value = tempCmd.getValue();
							// Remark becomes the textsize attribute; a value not listed here
							// leaves the previous size in place.
							if("s".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("1");
							}else if("n".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("3");
							}else if("l".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("5");
							}else if("h".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("6");
							}else if ("sn".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("11");
							}else if ("sl".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("12");
							}else if ("nl".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("13");
							}else if ("hl".equalsIgnoreCase(value)){
								tempPrintParams.setRemark("14");
							}
						}else if(label.equalsIgnoreCase("asc")){
		
						}else if(label.equalsIgnoreCase("gray")){
							int gray = Integer.parseInt(tempCmd.getValue());
							tempPrintParams.setFontSize(gray);
						}else if(label.equalsIgnoreCase("yspace")){
							int value = Integer.parseInt(tempCmd.getValue());
							// yspace and NLFONT act on the printer service while the template is
							// being built, not when it is printed.
							PosDeviceImpl.printerService.setLineSpacing(value);
						}else if(label.equalsIgnoreCase("barcode") || label.equalsIgnoreCase("qrcode")){

						}else if(label.startsWith("NLFONT")){
							String value = tempCmd.getValue();
							String unit = tempCmd.getUnit();
							if("hz".equals(value)){
								// For "NLFONT hz 3" esc is 8, and any unit outside 0 to 4 gives 1.
								// The second setFont argument is 1 for hz and 2 for asc.
								int esc = "0".equals(unit)?3:
											("1".equals(unit)?2:"2".equals(unit)?0 : "3".equals(unit)?8:
												"4".equals(unit)?9:1);
								PosDeviceImpl.printerService.setFont(esc, 1);
							}
							if("asc".equals(value)){
								int esc = "0".equals(unit)?3:
											("1".equals(unit)?2:"2".equals(unit)? 0: 1);
								PosDeviceImpl.printerService.setFont(esc, 2);
							}
						}else if(label.startsWith("NLPRNOVER")){
							
						}
					}else if(qty==TYPE_CONTENT){
						if(label.equalsIgnoreCase("text")){
							// Fields map to XML attributes in PrintTemplateXml: orderId to align,
							// footer to title, remark to textsize, customerName to feedpaper,
							// fontSize to gray and subtitle to name. An alignment other than l, c
							// or r leaves orderId unset.
							PrintParams ctt = new PrintParams();
							String value = tempCmd.getValue();
							if("l".equalsIgnoreCase(value)){
								ctt.setOrderId("1");
							}else if("c".equalsIgnoreCase(value)){
								ctt.setOrderId("2");
							}else if("r".equalsIgnoreCase(value)){
								ctt.setOrderId("3");
							}
							ctt.setFooter(tempCmd.getUnit());
							ctt.setRemark(tempPrintParams.getRemark());
							ctt.setFontSize(tempPrintParams.getFontSize());
							ctt.setCustomerName("0");//No feed
							listParams.add(ctt);						
						}else if(label.equalsIgnoreCase("feedline")){
							PrintParams feed = new PrintParams();
							feed.setFooter("                                ");
							feed.setOrderId("1");
							feed.setRemark("3");
							String value = tempCmd.getValue();
							// Values 1 to 9 give 1000 to 9000, and any other value, such as 12,
							// gives 10000. A feedline without a value leaves value null, which
							// throws here and ends the build.
							if(value.equals("1")){
								feed.setCustomerName("1000");
							}else if(value.equals("2")){
								feed.setCustomerName("2000");
							}else if(value.equals("3")){
								feed.setCustomerName("3000");
							}else if(value.equals("4")){
								feed.setCustomerName("4000");
							}else if(value.equals("5")){
								feed.setCustomerName("5000");
							}else if(value.equals("6")){
								feed.setCustomerName("6000");
							}else if(value.equals("7")){
								feed.setCustomerName("7000");
							}else if(value.equals("8")){
								feed.setCustomerName("8000");
							}else if(value.equals("9")){
								feed.setCustomerName("9000");
							}else{
								feed.setCustomerName("10000");
							}
							listParams.add(feed);
						}else if(label.equalsIgnoreCase("line")){
							PrintParams line = new PrintParams();
							line.setRemark("5");
							line.setCustomerName("1000");
							line.setOrderId("1");
							line.setFooter("------------------------");
							listParams.add(line);
						}else if(label.equalsIgnoreCase("barcode")){
							PrintParams barcode = new PrintParams();
							barcode.setRemark("3");
							barcode.setCustomerName("6000");
							String align = tempCmd.getValue();
							String barcodeStr = tempCmd.getUnit();
							if(align.equalsIgnoreCase("l")){
								barcode.setOrderId("1");
							}else if(align.equalsIgnoreCase("c")){
								barcode.setOrderId("2");
							}else if(align.equalsIgnoreCase("r")){
								barcode.setOrderId("3");
							}
							// The barcode content goes directly into the title attribute, unlike
							// qrcode content.
							barcode.setFooter(barcodeStr);
							listParams.add(barcode);
						}else if(label.equalsIgnoreCase("qrcode")){
							PrintParams qrcode = new PrintParams();
							qrcode.setFooter("");
							qrcode.setRemark("3");
							qrcode.setCustomerName("6000");
							String align = tempCmd.getValue();
							String qrcodeStr = tempCmd.getUnit();
							if(align.equalsIgnoreCase("l")){
								qrcode.setOrderId("1");
							}else if(align.equalsIgnoreCase("c")){
								qrcode.setOrderId("2");
							}else if(align.equalsIgnoreCase("r")){
								qrcode.setOrderId("3");
							}
							// The QR content is carried outside the XML: the line's name "Barcode"
							// is the key under which it is stored in the shared map.
							qrcode.setSubtitle("Barcode");
							PosDeviceImpl.printParams.put("Barcode", qrcodeStr);
							listParams.add(qrcode);
						}else if(label.equalsIgnoreCase("image")){
							PrintParams img = new PrintParams();
							img.setFooter("");
							img.setOrderId("2");
							img.setRemark("3");
							img.setCustomerName("10000");
							String align = tempCmd.getValue();
							String size = tempCmd.getUnit();
							String note = tempCmd.getNote();
							// For size "384*120" and note "x;DATA", DATA is rendered with 384 and
							// 120 as the two numbers. A size without '*' or a note without ';'
							// throws and ends the build.
							String base64 = BitmapUtils.renderImageBase64(note.split(";")[1], Integer.parseInt(size.split("\\*")[0]), Integer.parseInt(size.split("\\*")[1]), align);
							// The first five images in a segment get fixed names in order. A sixth
							// or later image is still added, but with no name and no stored
							// payload.
							if(imagecount == 0){
								img.setSubtitle("Image1");
								PosDeviceImpl.printParams.put("Image1", base64);
							}else if(imagecount == 1){
								img.setSubtitle("Image2");
								PosDeviceImpl.printParams.put("Image2", base64);
							}else if(imagecount == 2){
								img.setSubtitle("Image3");
								PosDeviceImpl.printParams.put("Image3", base64);
							}else if(imagecount == 3){
								img.setSubtitle("Logo");
								PosDeviceImpl.printParams.put("Logo", base64);
							}else if(imagecount == 4){
								img.setSubtitle("CardHolderSignature");
								PosDeviceImpl.printParams.put("CardHolderSignature", base64);
							}
							listParams.add(img);
							imagecount++;
						}else if(label.equalsIgnoreCase("pause")){
							
						}else if(label.equalsIgnoreCase("underline")){
							
						}
					}
				}
				currentCmds = allCmds;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listParams;
	}
	
	/**
	 * Returns an empty string for a null or empty list, without serializing.
	 */
	private static String toTemplate(List<PrintItem> allCmds){
		String tpl = "";
		if(allCmds !=null && allCmds.size() >0){
			List<PrintParams> listParams = buildLines(allCmds);
		   tpl = PrintTemplateXml.serialize(listParams);
		}
		return tpl;
	}
	
}
