/*
 * Parses the SOAP message file named on the command line into a DOM and takes the first element
 * child of the SOAP Body as the response. It reads named values from that element with a
 * WSSoapParser and prints each one. The parser's type map registers the nested Book class under
 * both "tns:book" and "tns:books". Book reads its own title and pages with a second parser that
 * shares its logger.
 */
import java.io.File;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import welredex.qanywhere.ws.WSException;
import welredex.qanywhere.ws.WSLogger;
import welredex.qanywhere.ws.WSSerializable;
import welredex.qanywhere.ws.WSSoapParser;
import welredex.qanywhere.ws.WSTypeMap;

/**
 *  Example: reads a getBooksResponse SOAP message as a web service proxy
 *  does, and prints each value, one a line.
 *  <P>
 *  java -cp "target/classes:target/dependency/*" example/ReadBooks.java example/books-response.xml
 */
public class ReadBooks {

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.println("usage: ReadBooks <SOAP message file>");
      System.exit(2);
    }
    DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
    // getElementsByTagNameNS matches on namespace URI, so without namespace awareness the Body
    // element would not be found.
    factory.setNamespaceAware(true);
    Document doc= factory.newDocumentBuilder().parse(new File(args[0]));
    // item(0) is null when the message has no Body, and response then stays null.
    Node response= doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
    if (response != null)
      response= response.getFirstChild();
    // Skips text nodes, such as the white space between Body and the response element; this ends
    // at null if Body has no element child.
    while (response != null && response.getNodeType() != Node.ELEMENT_NODE)
      response= response.getNextSibling();

    WSTypeMap typeMap= new WSTypeMap();
    typeMap.setType("tns:book", Book.class);
    typeMap.setType("tns:books", Book.class);
    WSSoapParser parser= new WSSoapParser();
    parser.setLogger(new WSLogger(0));
    parser.setTypeMap(typeMap);
    try {
      parser.initialize(response);
      System.out.println("shop: "+parser.getStringValue("shop"));
      System.out.println("count: "+parser.getIntegerValue("count"));
      System.out.println("ratings: "+Arrays.toString(parser.getIntegerArrayValue("ratings")));
      System.out.println("book: "+parser.getValue("tns:book"));
      System.out.println("books: "+Arrays.toString(parser.getArrayValue("tns:books")));
    } catch(WSException e) {
      System.err.println("error: "+e.getMessage());
      // Exits with code 1 for read errors, kept apart from the usage error's code 2.
      System.exit(1);
    }
  }

  /**
   *  The complex type book, as a proxy's generated types would implement it.
   */
  public static class Book implements WSSerializable {

    public void setLogger(WSLogger wsLogger) {
      _wsLogger= wsLogger;
    }

    public void deserialize(Node soap) throws WSException {
      WSSoapParser parser= new WSSoapParser();
      parser.setLogger(_wsLogger);
      // The logger is the one from setLogger, or null if that was never called.
      parser.initialize(soap);
      _title= parser.getStringValue("title");
      _pages= parser.getIntegerValue("pages");
    }

    public Object[] instantiateArray(int n) {
      Book[] books= new Book[n];
      // Fills every slot with a new Book rather than null; n of 0 gives an empty array.
      for (int i = 0; i < n; i++)
        books[i]= new Book();
      return books;
    }

    public String toString() {
      // Values that were never read print as null, as in "null (null pages)".
      return _title+" ("+_pages+" pages)";
    }

    //members
    private WSLogger _wsLogger= null;
    private String _title= null;
    private Integer _pages= null;
  }
}
