/*
 * Writes the PrintParams entries as an XML document with a PrintTemplate root named "GT" and one
 * PrintLine element per entry, in list order, with each entry's fields written as attributes.
 */
package app.print.template;

import android.util.Log;
import android.util.Xml;

import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class PrintTemplateXml {
	
	private static final String TAG = "e";
	
	public static String serialize(List<PrintParams> listParams){
		String xml = "";
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "PrintTemplate");
			serializer.attribute("", "name", "GT");
			serializer.attribute("", "version", "");
			for(int i=0; i<listParams.size(); i++){
				PrintParams params = listParams.get(i);
				serializer.startTag("", "PrintLine");
				String name = params.getSubtitle();
				String title = params.getFooter();
				String align = params.getOrderId();
				String textsize = params.getRemark();
				String feedpaper = params.getCustomerName();
				String gray = String.valueOf(params.getFontSize());
				// A name is written only when a subtitle was set, which PrintCommandParser does
				// just for QR code and image lines.
				if(name != null)
					serializer.attribute("", "name", name);
				serializer.attribute("", "title", title);
				serializer.attribute("", "textsize", textsize);
				serializer.attribute("", "align", align);
				serializer.attribute("", "feedpaper", feedpaper);
				serializer.attribute("", "gray", gray);
				serializer.endTag("", "PrintLine");
			}
			serializer.endTag("", "PrintTemplate");
			serializer.endDocument();
			// xml is assigned only after the document is closed, so a failure at any step returns
			// an empty string rather than partial XML.
			xml = writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "---createXML exception---");
		}
		return xml;
	}

}
