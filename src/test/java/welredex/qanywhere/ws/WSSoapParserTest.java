package welredex.qanywhere.ws;

import static org.junit.Assert.*;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 *  Tests of WSSoapParser, called as proxy code calls it: on the first
 *  element of the body of a SOAP message parsed with the JDK's DocumentBuilder.
 */
public class WSSoapParserTest {

  @Test
  public void initializeAndReadByQualifiedOrLocalName() throws Exception {
    WSSoapParser parser= new WSSoapParser();
    try {
      parser.initialize(null);
      fail("WSSoapParser.initialize accepted null");
    } catch(WSException e) {
      assertEquals(601, e.getCode());
    }
    parser= parser("<tns:count>42</tns:count>");
    assertEquals(Integer.valueOf(42), parser.getIntegerValue("tns:count"));
    assertEquals(Integer.valueOf(42), parser.getIntegerValue("count"));
  }

  /**
   *  Returns a parser on the response element of a SOAP message.
   *
   *  @param content children of the response element
   *  @return WSSoapParser initialized on the response element.
   *  @exception Exception Raised if the message cannot be parsed.
   */
  static WSSoapParser parser(String content) throws Exception {
    WSSoapParser parser= new WSSoapParser();
    parser.setLogger(new WSLogger(0));
    parser.initialize(body(content));
    return parser;
  }

  /**
   *  Parses a SOAP message and returns the first element of its body.
   *
   *  @param content children of the response element
   *  @return Node the response element.
   *  @exception Exception Raised if the message cannot be parsed.
   */
  static Node body(String content) throws Exception {
    return document(content).getDocumentElement().getFirstChild().getFirstChild();
  }

  /**
   *  Parses a SOAP message whose body holds one tns:getBooksResponse element.
   *
   *  @param content children of the response element
   *  @return Document the parsed message.
   *  @exception Exception Raised if the message cannot be parsed.
   */
  static Document document(String content) throws Exception {
    String xml= "<soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'"
      +" xmlns:soapenc='http://schemas.xmlsoap.org/soap/encoding/'"
      +" xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
      +" xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:tns='urn:books'>"
      +"<soap:Body><tns:getBooksResponse>"+content+"</tns:getBooksResponse></soap:Body></soap:Envelope>";
    DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }
}
