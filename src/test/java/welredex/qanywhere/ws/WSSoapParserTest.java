/*
 * Tests of WSSoapParser built on one fixture chain: document() wraps the given children in a SOAP
 * envelope that binds the soap, soapenc, xsi, xsd and tns prefixes, body() takes its
 * tns:getBooksResponse element, and parser() initializes a silent parser on that element. Each
 * test reads values by name and compares them with expected objects, nulls or WSException codes.
 * Book plays the caller's complex type: typeMap() registers it, and it reads its own fields with a
 * nested parser sharing the outer logger. trace() redirects System.err to capture what the logger
 * writes.
 */
package welredex.qanywhere.ws;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.types.Day;
import org.apache.axis.types.Duration;
import org.apache.axis.types.NCName;
import org.apache.axis.types.URI;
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
      // A null input is expected to fail with code 601, the code WSException documents for an
      // empty SOAP input.
      parser.initialize(null);
      fail("WSSoapParser.initialize accepted null");
    } catch(WSException e) {
      assertEquals(601, e.getCode());
    }
    parser= parser("<tns:count>42</tns:count>");
    // The qualified and the local name are both expected to find tns:count.
    assertEquals(Integer.valueOf(42), parser.getIntegerValue("tns:count"));
    assertEquals(Integer.valueOf(42), parser.getIntegerValue("count"));
  }

  @Test
  public void writeXmlText() throws Exception {
    Node book= body("<tns:book id=\"7 &amp; &quot;8&quot;\"><title>T &lt; U</title></tns:book>").getFirstChild();
    // Expected layout: a newline after each start tag, after text and after each end tag; &, < and
    // " are escaped in attribute values, and < in text.
    assertEquals("<tns:book id=\"7 &amp; &quot;8&quot;\">\n<title>\nT &lt; U</title>\n</tns:book>\n", WSSoapParser.outerXml(book));
    assertEquals("<title>\nT &lt; U</title>\n", WSSoapParser.innerXml(book));
    // A Document node is expected to be written with an XML declaration before its root element.
    assertTrue(WSSoapParser.outerXml(document("")).startsWith(
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<soap:Envelope "));
  }

  @Test
  public void findNamedChildren() throws Exception {
    WSSoapParser parser= parser("<tns:a>1</tns:a><a>2</a><item>3</item><item>4</item><b/><item>5</item>");
    // With both tns:a and a present, each name is expected to pick the element spelled exactly
    // that way.
    assertEquals("1", WSSoapParser.innerXml(parser.getSOAPFragment("tns:a")));
    assertEquals("2", WSSoapParser.innerXml(parser.getSOAPFragment("a")));
    assertNull(parser.getSOAPFragment("c"));
    // Only 2 of the 3 item elements are expected, because the <b/> element ends the run of
    // consecutive items.
    assertEquals(2, parser.getCollectionArrayList("item").size());
    try {
      // A processing instruction after the element is expected to raise a WSException rather than
      // be skipped.
      parser("<a>1</a><?a data?>").getSOAPFragment("a");
      fail("WSSoapParser.getSOAPFragment returned a processing instruction");
    } catch(WSException e) {
    }
  }

  @Test
  public void readSimpleValues() throws Exception {
    WSSoapParser parser= parser("<i>-3</i><l>9000000000</l><d>2.5</d><b>true</b><b1>1</b1><c>xy</c>"
      +"<s>a &amp; b</s><cd><![CDATA[a & b]]></cd><bd>1.25</bd><bi>123456789012345678901</bi><o><p>x</p></o>"
      +"<n xsi:nil=\"true\"/><n1 xsi:nil=\"1\"/>");
    assertEquals(Integer.valueOf(-3), parser.getIntegerValue("i"));
    assertEquals(Long.valueOf(9000000000L), parser.getLongValue("l"));
    assertEquals(Double.valueOf(2.5), parser.getDoubleValue("d"));
    assertEquals(Boolean.TRUE, parser.getBooleanValue("b"));
    // The text 1 is expected to read as true, as well as the text true.
    assertEquals(Boolean.TRUE, parser.getBooleanValue("b1"));
    // Only the first character of "xy" is expected.
    assertEquals(Character.valueOf('x'), parser.getCharacterValue("c"));
    assertEquals("a & b", parser.getStringValue("s"));
    // CDATA content and escaped text are expected to yield the same string.
    assertEquals("a & b", parser.getStringValue("cd"));
    assertEquals(new BigDecimal("1.25"), parser.getBigDecimalValue("bd"));
    assertEquals(new BigInteger("123456789012345678901"), parser.getBigIntegerValue("bi"));
    // An element with child elements is expected to come back as its inner XML text.
    assertEquals("<p>\nx</p>\n", parser.getObjectValue("o"));
    assertNull(parser.getIntegerValue("missing"));
    // Both xsi:nil="true" and xsi:nil="1" are expected to read as null.
    assertNull(parser.getStringValue("n"));
    assertNull(parser.getStringValue("n1"));
  }

  @Test
  public void readSchemaValues() throws Exception {
    WSSoapParser parser= parser("<du>P1Y2M</du><day>---05</day><nc>abc</nc>"
      +"<uri>http://example.com/x</uri><bad>no scheme</bad>");
    assertEquals(new Duration("P1Y2M"), parser.getDurationValue("du"));
    assertEquals(new Day("---05"), parser.getDayValue("day"));
    assertEquals(new NCName("abc"), parser.getNCNameValue("nc"));
    assertEquals(new URI("http://example.com/x"), parser.getURIValue("uri"));
    try {
      parser.getURIValue("bad");
      fail("WSSoapParser.getURIValue accepted a malformed URI");
    } catch(WSException e) {
      // The cause is expected to be the Axis exception raised for a URI without a scheme.
      assertTrue(e.getCause() instanceof URI.MalformedURIException);
    }
  }

  @Test
  public void decodeBase64() throws Exception {
    // The line break inside the base64 text is dropped by Base64.decodeBytes, so both pieces
    // decode together to "Hello World".
    WSSoapParser parser= parser("<bytes>SGVsbG8g\nV29ybGQ=</bytes><bad>%%%%</bad>");
    assertEquals("Hello World", new String(parser.getPrimitiveByteArrayValue("bytes"), "US-ASCII"));
    try {
      parser.getPrimitiveByteArrayValue("bad");
      fail("WSSoapParser.getPrimitiveByteArrayValue accepted text that is not base64");
    } catch(WSException e) {
      // Text that is not base64 is expected to surface as a WSException wrapping
      // Base64.DecodeException.
      assertTrue(e.getCause() instanceof Base64.DecodeException);
    }
  }

  @Test
  public void readArrays() throws Exception {
    WSSoapParser parser= parser("<nums soapenc:arrayType=\"xsd:int[3]\"><item>1</item><item xsi:nil=\"true\"/><item>3</item></nums>"
      +"<ints soapenc:arrayType=\"xsd:int[2]\"><item>4</item><item>5</item></ints>"
      +"<none soapenc:arrayType=\"xsd:int[0]\"/><s>a</s><s>b</s><f>1</f><f>0</f>"
      +"<durs soapenc:arrayType=\"xsd:duration[1]\"><item>PT1S</item></durs>");
    // A nil item is expected to become a null element, keeping the declared length of 3.
    assertArrayEquals(new Integer[] {1, null, 3}, parser.getIntegerArrayValue("nums"));
    assertArrayEquals(new int[] {4, 5}, parser.getPrimitiveIntArrayValue("ints"));
    assertEquals(0, parser.getIntegerArrayValue("none").length);
    // Repeated sibling elements without soapenc:arrayType are expected to form an array too.
    assertArrayEquals(new String[] {"a", "b"}, parser.getStringArrayValue("s"));
    assertArrayEquals(new boolean[] {true, false}, parser.getPrimitiveBooleanArrayValue("f"));
    assertArrayEquals(new Duration[] {new Duration("PT1S")}, parser.getDurationArrayValue("durs"));
    // More items than the declared [2] is expected to fail with no code (0).
    assertArrayError("<a soapenc:arrayType=\"xsd:int[2]\"><item>1</item><item>2</item><item>3</item></a>", 0);
    // An arrayType without a [n] size is expected to fail with no code.
    assertArrayError("<a soapenc:arrayType=\"xsd:int\"><item>1</item></a>", 0);
    // A child not named like the array's items is expected to fail with code 6.
    assertArrayError("<a soapenc:arrayType=\"xsd:int[2]\"><item>1</item><other>2</other></a>", 6);
  }

  @Test
  public void readComplexValue() throws Exception {
    WSSoapParser parser= parser("<tns:book><title>Emma</title><pages>474</pages></tns:book>");
    try {
      // A complex value needs a type map to find its class, so reading before setTypeMap is
      // expected to fail.
      parser.getValue("tns:book");
      fail("WSSoapParser.getValue read a complex value without a type map");
    } catch(WSException e) {
    }
    parser.setTypeMap(typeMap());
    Book book= (Book) parser.getValue("tns:book");
    assertEquals("Emma", book._title);
    assertEquals(Integer.valueOf(474), book._pages);
    parser= parser("<tns:book xsi:nil=\"true\"/>");
    parser.setTypeMap(typeMap());
    // A nil element is expected to give null rather than a Book.
    assertNull(parser.getValue("tns:book"));
    try {
      // A name not registered in the type map is expected to fail.
      parser.getValue("tns:unknown");
      fail("WSSoapParser.getValue read a name not in the type map");
    } catch(WSException e) {
    }
  }

  @Test
  public void readComplexArray() throws Exception {
    WSSoapParser parser= parser("<tns:books soapenc:arrayType=\"tns:book[2]\">"
      +"<book><title>Emma</title><pages>474</pages></book><book><title>Kim</title></book></tns:books>");
    parser.setTypeMap(typeMap());
    // The children are named book, yet the class comes from the type map entry for tns:books.
    WSSerializable[] books= parser.getArrayValue("tns:books");
    assertEquals(2, books.length);
    assertEquals("Emma", ((Book) books[0])._title);
    assertEquals("Kim", ((Book) books[1])._title);
    // The second book has no pages element, so its field stays null.
    assertNull(((Book) books[1])._pages);
  }

  @Test
  public void readAnyValue() throws Exception {
    WSSoapParser parser= parser("<name>x</name><e1/><e2/><count>1</count><e3/>");
    String[] names= {"name", "count"};
    // name and count are the known names; the unknown elements e1 and e2 are expected back as XML
    // text, with the method name given without its prefix.
    assertEquals("<e1>\n</e1>\n<e2>\n</e2>\n", parser.getAnyValue(names, "getBooksResponse", 2));
    assertEquals("<e3>\n</e3>\n", parser.getAnyValue(names, "tns:getBooksResponse", 3));
    try {
      // A method name other than the response element's is expected to fail.
      parser.getAnyValue(names, "getAuthorsResponse", 1);
      fail("WSSoapParser.getAnyValue read under another method name");
    } catch(WSException e) {
    }
  }

  @Test
  public void traceToStandardError() throws Exception {
    // Level 0 is expected to write nothing at all.
    assertEquals("", trace(0));
    assertTrue(trace(5).contains("WSSoapParser.getSOAPFragment() called\n"));
    // Level 5 is expected to include the "called" trace but not the "name: " detail, which needs
    // level 6.
    assertFalse(trace(5).contains("WSSoapParser.getSOAPFragment() name: "));
  }

  /**
   *  Reads a value with a parser whose logger writes up to a level.
   *
   *  @param level level of the logger
   *  @return String what the logger wrote to standard error.
   *  @exception Exception Raised if the value cannot be read.
   */
  private static String trace(int level) throws Exception {
    PrintStream err= System.err;
    ByteArrayOutputStream out= new ByteArrayOutputStream();
    // Autoflush makes every println reach the buffer before it is read.
    System.setErr(new PrintStream(out, true));
    try {
      WSSoapParser parser= parser("<count>1</count>");
      parser.setLogger(new WSLogger(level));
      parser.getIntegerValue("count");
    } finally {
      // Restoring in finally keeps a failed read from leaving System.err redirected for later
      // tests.
      System.setErr(err);
    }
    // println ends lines with the platform separator; converting it to \n lets callers match fixed
    // strings.
    return out.toString().replace(System.lineSeparator(), "\n");
  }

  /**
   *  Asserts that reading an array fails with an error code.
   *
   *  @param array SOAP array element named a
   *  @param code expected error code
   *  @exception Exception Raised if the message cannot be parsed.
   */
  private static void assertArrayError(String array, int code) throws Exception {
    try {
      // Only the WSException code is checked; 0 means the exception was made without a code.
      parser(array).getIntegerArrayValue("a");
      fail("WSSoapParser.getStandardArrayList accepted "+array);
    } catch(WSException e) {
      assertEquals(code, e.getCode());
    }
  }

  /**
   *  @return WSTypeMap with Book registered as tns:book and tns:books.
   */
  private static WSTypeMap typeMap() {
    WSTypeMap typeMap= new WSTypeMap();
    typeMap.setType("tns:book", Book.class);
    // tns:books maps to Book as well, so the array test finds the element class under the array's
    // name.
    typeMap.setType("tns:books", Book.class);
    return typeMap;
  }

  /**
   *  A caller's complex type that reads its own fields with a WSSoapParser.
   */
  public static class Book implements WSSerializable {
    public void setLogger(WSLogger wsLogger) {
      _wsLogger= wsLogger;
    }

    public void deserialize(Node soap) throws WSException {
      // Each Book reads its element with its own parser, initialized on that element, reusing the
      // logger the outer parser set through setLogger.
      WSSoapParser parser= new WSSoapParser();
      parser.setLogger(_wsLogger);
      parser.initialize(soap);
      _title= parser.getStringValue("title");
      _pages= parser.getIntegerValue("pages");
    }

    public Object[] instantiateArray(int n) {
      // Every slot gets a new Book, since getArrayValue sets the logger of, and deserializes, each
      // element.
      Book[] books= new Book[n];
      for (int i = 0; i < n; i++)
        books[i]= new Book();
      return books;
    }

    //members
    private WSLogger _wsLogger= null;
    /**
     * Package-private so the tests can check the values read.
     */
    String _title= null;
    Integer _pages= null;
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
    // Level 0 keeps the tests from writing trace output.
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
    // Envelope, then Body, then the response element; firstChild works because the built XML has
    // no white space between tags.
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
    // Namespace awareness makes the prefixed names parse with their declared namespaces; Node
    // names still keep the prefix, as the tests rely on.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }
}
