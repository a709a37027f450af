package welredex.qanywhere.ws;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.axis.types.Day;
import org.apache.axis.types.Duration;
import org.apache.axis.types.Entities;
import org.apache.axis.types.Entity;
import org.apache.axis.types.HexBinary;
import org.apache.axis.types.IDRef;
import org.apache.axis.types.IDRefs;
import org.apache.axis.types.Id;
import org.apache.axis.types.Language;
import org.apache.axis.types.Month;
import org.apache.axis.types.MonthDay;
import org.apache.axis.types.NCName;
import org.apache.axis.types.NMToken;
import org.apache.axis.types.NMTokens;
import org.apache.axis.types.Name;
import org.apache.axis.types.NegativeInteger;
import org.apache.axis.types.NonNegativeInteger;
import org.apache.axis.types.NonPositiveInteger;
import org.apache.axis.types.NormalizedString;
import org.apache.axis.types.PositiveInteger;
import org.apache.axis.types.Time;
import org.apache.axis.types.Token;
import org.apache.axis.types.URI;
import org.apache.axis.types.UnsignedByte;
import org.apache.axis.types.UnsignedInt;
import org.apache.axis.types.UnsignedLong;
import org.apache.axis.types.UnsignedShort;
import org.apache.axis.types.Year;
import org.apache.axis.types.YearMonth;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 *  Simple standardized Parser for serialized input to service
 *  <P>
 *  @see welredex.qanywhere.ws.WSProxy
 *  @see welredex.qanywhere.ws.WSParameter
 *  @see welredex.qanywhere.ws.WSSerializable
 *  @see welredex.qanywhere.ws.WSTypeMap
 */
public class WSSoapParser {

  /**
   *  Returns the inner SOAP xml dom tree in a String 
   *
   *  @param node node to return function called ont
   *  @return String containing encoded xml returned by call.
   */
  public static String innerXml(Node node) {
        StringWriter sw = new StringWriter();
	// Only the children are printed, so the node's own tag and attributes are left out. For
	// <a>12</a> the result is "12", and for an element with no children it is the empty string.
	for (Node child = node.getFirstChild(); child !=null; child=child.getNextSibling()) {
	        print(child,sw);
	}
        return sw.toString();
    }

  /**
   *  Returns the outer SOAP xml dom tree in a String 
   *
   *  @param node node to return function called ont
   *  @return String containing encoded xml returned by call.
   */
  public static String outerXml(Node node) {
        StringWriter sw = new StringWriter();
	// Includes the node's own start and end tags, each followed by a newline.
	print(node,sw);
        return sw.toString();
    }

    /**
     * Serializes a node into sw. Each element start tag and end tag is followed by a newline, so
     * outerXml of <a>1</a> gives "<a>\n1</a>\n". Text or CDATA passed in directly is written raw,
     * while text children met inside an element are escaped. Comments, processing instructions and
     * other node types write nothing.
     */
    private static void print(Node node, StringWriter sw) {
        if (node == null) {
            return;
        }

        int type = node.getNodeType();
        switch (type) {
            case Node.ELEMENT_NODE: {
                sw.write('<');
                sw.write(node.getNodeName());
                // Attributes come out in NamedNodeMap order, which need not match their order in
                // the source.
                NamedNodeMap attrs = node.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    sw.write(' ');
                    sw.write(attrs.item(i).getNodeName());
                    sw.write("=\"");
                    sw.write(escape(attrs.item(i).getNodeValue()));
                    sw.write('"');
                }
                sw.write('>');sw.write('\n');
                NodeList children = node.getChildNodes();
                if (children != null) {
                    int len = children.getLength();
                    for (int i = 0; i < len; i++) {
                        // CDATA sections are Text nodes too, so their content is escaped here and
                        // written without CDATA markers.
                        if (children.item(i) instanceof Text)
                            sw.write(escape(children.item(i).getNodeValue()));
                        else
                            print(children.item(i), sw);
                    }
                }
                break;
            }
            case Node.CDATA_SECTION_NODE:
            case Node.TEXT_NODE: {
                // Written without escaping, so innerXml of a text-only element returns the plain
                // value that the typed getters parse. Source text "a&lt;b" comes back as "a<b".
                sw.write(node.getNodeValue());
                break;
            }
            //write the xml declaration, then the document element
            case Node.DOCUMENT_NODE: {
               sw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
	       // The XML declaration appears only when a Document is passed here directly. innerXml of
	       // a Document prints its children and so leaves it out.
	       print(((Document)node).getDocumentElement(), sw);
            }
        }

        // The end tag follows the children and is written only for elements. An empty element
        // therefore still gets a start and end tag, never a self-closing one.
        if (type == Node.ELEMENT_NODE) {
            sw.write('<');
            sw.write('/');
            sw.write(node.getNodeName());
            sw.write('>');sw.write('\n');
        }
        sw.flush();
    }

  /**
   *  Escapes the markup characters of a text or attribute value
   *
   *  @param value text or attribute value
   *  @return String with the characters &amp;, &lt;, &gt; and &quot; escaped.
   */
    private static String escape(String value) {
        // '&' must be replaced first; otherwise the '&' of the entities added by the later
        // replacements would be escaped a second time. A null value throws NullPointerException.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

  /**
   *  Initialize the parser with the SOAP input
   *
   *  @param soap  Soap input to be parsed
   *  @exception WSException Raised if an initialization error occurred.
   *  @see WSException
   *  @see WSParser#initialize
   */
  public void initialize(Node soap) throws WSException {
     // The field is replaced before the check, so a null argument also clears any fragment set
     // earlier.
     _soap= soap;
     if (_soap == null)
       throw new WSException("Unexpected empty soap fragment", 601);
  }

  /**
   *  Sets the Logger
   *
   *  @param wsLogger WSLogger instance 
   *  @see WSLogger
   */
  public void setLogger(WSLogger wsLogger) {
    _wsLogger = wsLogger;
  }

  /**
   *  Sets the WSTypeMap
   *
   *  @param typeMap WSTypeMap instance 
   *  @see WSTypeMap
   */
  public void setTypeMap(WSTypeMap typeMap) {
     _typeMap= typeMap;
  }

  /**
   *  This method returns the last SOAP child under the current SOAP node
   *  whose name or local name equals the provided name.
   *  <P>
   *  @param name The Local name of the child SOAP node.
   *  @return Node Returned soap node
   *  @exception WSException Raised if soap node cannot be retrieved
   *  @see org.w3c.dom.Attr 
   *  @see org.w3c.dom.Node 
   */
  public Node getSOAPFragment(String name) throws WSException {
     Node child= null;
    // setLogger and initialize must be called first; neither _wsLogger nor _soap is checked for
    // null here or in the other getters.
    _wsLogger.log(5, "WSSoapParser.getSOAPFragment() called");
    _wsLogger.log(6, "WSSoapParser.getSOAPFragment() name: ", name);
    _wsLogger.log(6, "WSSoapParser.getSOAPFragment() soap: ", _soap);
 
    // child is overwritten on every match, so when several children match, the last one wins.
    // Non-element nodes are candidates as well, which is why the node type is checked afterwards.
    for (Node n = _soap.getFirstChild(); n !=null; n=n.getNextSibling()) {
      if (name.equals(n.getNodeName()) ||
          name.equals(QName.getLocalName(n.getNodeName()))) {
        child = n;
      }
    }

  //Should be of Node Type: Element 
  if ((child!=null) && (child.getNodeType()!=Node.ELEMENT_NODE)) 
       throw new WSException("WSSoapParser.getSOAPFragment: Invalid xml type '"+child.getNodeType()+"' found.");

    _wsLogger.log(6, "WSSoapParser.getSOAPFragment() child:", child);
    _wsLogger.log(5, "WSSoapParser.getSOAPFragment() done");
    // Returns null when no child matches; callers treat that the same as a nil value.
    return child;
  }
  
  /**
   *  This method returns an ArrayList of the first run of element nodes under
   *  the current node whose name or local name equals the provided name.
   *  <P>
   *  @param childName The local name of the child SOAP node(s).
   *  @return ArrayList containing all children found (could also be an empty ArrayList)
   *  @exception WSException Raised if soap node cannot be retrieved
   *  @see org.w3c.dom.Attr 
   *  @see org.w3c.dom.Node 
   */ 
  public ArrayList getCollectionArrayList(String childName) throws WSException {

    ArrayList children= new ArrayList();  
    _wsLogger.log(5, "WSSoapParser.getCollectionArrayList() called");
    // Only the first contiguous run of matching elements is returned. For children a, b, text, b,
    // c, b and childName b, the result is the two b elements before c. Text and other non-element
    // nodes never end the run, and non-matching elements before the first match are skipped.
    for (Node n = _soap.getFirstChild(); n !=null; n=n.getNextSibling()) {
        if (n.getNodeType() == Node.ELEMENT_NODE) {
            if (childName.equals(n.getNodeName()) ||
              childName.equals(QName.getLocalName(n.getNodeName()))) {
                _wsLogger.log(6, "WSSoapParser.getCollectionArrayList adding element: ", n);
                children.add(n);
            }
            else {
                // A non-matching element ends the run only once something has been collected.
                if (children.size()>0)
                    break;
            }
        }
    }
  _wsLogger.log(5, "WSSoapParser.getCollectionArrayList() done");
  return children;
  }

  /**
   *  Returns the serialized object of type WSSerializable.
   *
   *  @param param Name under which parameter is registered in type map
   *  @return WSSerializable object 
   *  @exception WSException if instantiation or deserialization fails
   */
  public Object getValue(String param) throws WSException {
    WSSerializable ws_ret_val= null;
    Class m_ret_type= null;

    _wsLogger.log(5, "WSSoapParser.getValue() childName: ", param);
    _wsLogger.log(5, "WSSoapParser.getValue() soap: ", _soap);

    // Retrieve return type
    if (_typeMap == null) {
      throw new WSException("Soap parser's TypeMap is not set");
    }
    // The type map is keyed by the full param, prefix included. Only the element lookup below uses
    // the stripped name.
    m_ret_type= _typeMap.getType(param);

    if (m_ret_type==null) {
      throw new WSException("Unable to resolve type for parameter: "+param);
    }

    _wsLogger.log(5, "WSSoapParser.getValue() instantiating class: ", m_ret_type);
   
    // Instantiate return class
    try {
      // The class needs an accessible no-argument constructor and must implement WSSerializable,
      // or the cast throws ClassCastException. Instantiation comes before the element lookup, so
      // these failures surface even when the value turns out to be nil or absent.
      ws_ret_val= (WSSerializable) m_ret_type.newInstance();
    } catch(InstantiationException ie) {
      // OPS: Should Not Occur
      throw new WSException(ie);
    } catch(IllegalAccessException iae) {
      // OPS: Should Not Occur
      throw new WSException(iae);
    } 
    
    String childName=param;   
    // Everything up to the first ':' is dropped, so "ns:book" is looked up as "book".
    int pos= param.indexOf(':');
    
    if (pos>=0) //strip off prefix
        childName= param.substring(pos+1);
 
    Node child = getSOAPFragment(childName);
    // An absent element and one whose nil attribute is set both yield null.
    if (isNull(child))
       return null;

    ws_ret_val.setLogger(_wsLogger);
    ws_ret_val.deserialize(child);
    return ws_ret_val;
  }

  /**
   *  Returns the element nodes of the array stored under the given name.
   *  Without an arrayType attribute the array is taken to be a collection
   *  of sibling nodes of the same name.
   *
   *  @param param Name of the array element
   *  @return ArrayList of element nodes.
   *  @exception WSException if the array cannot be read
   */
  public ArrayList getStandardArrayList(String param) throws WSException {
    Node child;
    String elemName;
    ArrayList children= null;
    String name;

    // Strips the prefix the same way as getValue. For a name that is already stripped there is no
    // ':', so this changes nothing.
    int pos= param.indexOf(':');
    name= (pos>=0) ? param.substring(pos+1) : param;

    // Only the last sibling of this name is checked for nil and arrayType, even when the array is
    // given as repeated siblings.
    child = getSOAPFragment(name);
    _wsLogger.log(5, "WSSoapParser.getStandardArrayList() arrayXml: ", child);

    if (isNull(child)) return null;

    // -1 means there is no arrayType attribute; getArraySize throws for any other negative size.
    int arraySize= getArraySize(child);
    if (arraySize == -1) {
       // Without arrayType, the array is the run of siblings under the root. The found element is
       // then one of the items rather than their container.
       return getCollectionArrayList(name);
    } else if (arraySize < 0) {
      throw new WSException("WSoapParser: failed to retrieve array size for element: "+param+" array size: "+arraySize);
    } else {
      children= new ArrayList();
      // A declared size of 0 returns an empty list without looking at the children.
      if (arraySize == 0) {
    _wsLogger.log(6, "WSSoapParser.getStandardArrayList() array is empty");  
    _wsLogger.log(5, "WSSoapParser.getStandardArrayList() done");
      return children;
      }
    }

    //Now get all the children with the same name, if applicable
    elemName= null;
    // From here on, the items are the element children of the array node; whitespace and other
    // non-element nodes are skipped.
    child= child.getFirstChild();
    while (child!=null) {
     if (child.getNodeType()==Node.ELEMENT_NODE) {
        // The first element child fixes the item name. Any later element with a different name
        // aborts with code 6.
        if (elemName==null)
           elemName= child.getNodeName();
      
     if (elemName.equals(child.getNodeName())) {
        children.add(child);
     }  else {
        throw new WSException("WSParserArray.GetComplexArray found element: "+child.getNodeName()+" in array of elements called "+elemName, 6); //should not occur
     }
   }
    child= child.getNextSibling();  
  }

  // The declared size must equal the number of element children seen. For example, "xsd:int[3]"
  // with two items throws.
  if (arraySize != children.size())
     throw new WSException("WSoapParser: array size mismatch, expected: "+arraySize+", were as seen: "+children.size()); //should not occur
  _wsLogger.log(5, "WSSoapParser.getStandardArrayList() done");
  return children;
  }

  /**
   *  Returns the serialized array of objects of type WSSerializable.
   *
   *  @param param Name under which parameter is registered in type map
   *  @return WSSerializable array.
   *  @exception WSException if instantiation or deserialization fails
   */
  public WSSerializable[] getArrayValue(String param) throws WSException {
    ArrayList children;
    
    
    // Retrieve return type
    if (_typeMap == null) {
      throw new WSException("Soap parser's TypeMap is not set");
    }
    Class m_ret_type= _typeMap.getType(param);

    if (m_ret_type==null) {
      throw new WSException("Unable to resolve type for parameter: "+param);
    }

    _wsLogger.log(4, "WSSoapParser.getArrayValue() instantiating class: ", m_ret_type);


    String name=param;
    int pos= name.indexOf(':');
    if (pos>=0)
       name= name.substring(pos+1);
    // getStandardArrayList returns null when the array element is absent or nil, and an empty list
    // for a declared size of 0.
    children= getStandardArrayList(name);
    if (children==null) {
       _wsLogger.log(3, "WSSoapParser.getArrayValue() complexArrayList is empty for element: ", name);
      return null;
    }  
    _wsLogger.log(5, "WSSoapParser.getArrayValue() complexArrayList size: ", children.size());

    WSSerializable ws_ret_val= null;
    // Instantiate return class
    try {
      // This instance only serves to create the array through instantiateArray; it is not returned
      // itself.
      ws_ret_val= (WSSerializable) m_ret_type.newInstance();
    } catch(InstantiationException ie) {
      // OPS: Should Not Occur
      throw new WSException(ie);
    } catch(IllegalAccessException iae) {
      // OPS: Should Not Occur
      throw new WSException(iae);
    } 
  
    ws_ret_val.setLogger(_wsLogger);
    // Each slot must already hold an instance, because setLogger and deserialize are called on it
    // directly. Nil items replace that instance with null.
    WSSerializable[] ws_ret_val_array= (WSSerializable[])ws_ret_val.instantiateArray(children.size());
    for (int i = 0; i < children.size(); i++) {
        if (isNull((Node)children.get(i))) {
     ws_ret_val_array[i]=null;
   }
   else {
      ws_ret_val_array[i].setLogger(_wsLogger);
      ws_ret_val_array[i].deserialize((Node)children.get(i));
   }
    }
      
    return ws_ret_val_array;
  }

  /**
   * True for a null node, or when the first attribute whose name contains "nil" (such as xsi:nil)
   * has the value "1" or "true" in any case. Any other value, or no such attribute, gives false.
   * The node must be an element or null: DOM returns null attributes for other node types, and the
   * loop would then throw.
   */
  public boolean isNull(Node xml) {
     Boolean ret;
  
    _wsLogger.log(5, "WSSoapParser.IsNull() called"); 
  
    ret=Boolean.FALSE;
    if (xml==null) {
      _wsLogger.log(6, "WSSoapParser.IsNull() xml is null");
      return true;
    }

    _wsLogger.log(6, "WSSoapParser.IsNull() xml: ", xml);

    NamedNodeMap attrs= xml.getAttributes();
    for( int i= 0; i < attrs.getLength(); i++){
      Node attr= attrs.item(i);
      // This is a substring match, so any prefix is accepted. Because of the break, only the first
      // matching attribute counts.
      if ( attr.getNodeName().indexOf("nil")>=0 ) {
        ret= new Boolean("1".equals(attr.getNodeValue()) || "true".equalsIgnoreCase(attr.getNodeValue())); 
        break;
      }
   }
    _wsLogger.log(6,"WSSoapParser.IsNull() ret: ", ret);
    _wsLogger.log(5, "WSSoapParser.IsNull() done");
    return ret.booleanValue(); 
  }

  /**
   * retrieves array size from the arrayType attribute
   * @param xmlNode array node
   * @return int array size, or -1 if there is no arrayType attribute
   */
  public int getArraySize(Node xmlNode) throws WSException {
    _wsLogger.log(5, "WSSoapParser.getArraySize() called");
    _wsLogger.log(6, "WSSoapParser.getArraySize() xml: ", xmlNode);
    // Only the first attribute whose name contains "arrayType" is read. For "xsd:int[3]" the
    // brackets are at 7 and 9, so the text "3" parses to 3.
    int ret=-1;
    NamedNodeMap attrs= xmlNode.getAttributes();

    for( int i= 0; i < attrs.getLength(); i++){
      Node attr= attrs.item(i);
      if ( attr.getNodeName().indexOf("arrayType")<0 ) continue;
      String str= attr.getNodeValue();
      _wsLogger.log(6, "WSSoapParser.getArraySize() str: ", str);
      int start= str.indexOf("[");
      int end= str.indexOf("]");
      // A '[' at position 0 is rejected just like a missing bracket, so a type name must come
      // before the size.
      if ( start<=0 || end<=0 )
        throw new WSException("Failed to retrieve array size: Error in array size format: " + str);
      // Anything other than a plain integer between the first '[' and the first ']' throws
      // NumberFormatException rather than WSException. An example is "2,3" from a two-dimensional
      // array.
      ret= Integer.parseInt(str.substring(start+1, end));
      if (ret<0)
         throw new WSException("Array size conversion error: " + ret);
      break;
    }
    _wsLogger.log(6,"WSSoapParser.getArraySize() ret: ", ret);
    _wsLogger.log(5, "WSSoapParser.getArraySize() done");
    return ret;
  }

  /**
   *  Returns the inner xml of the named child of the SOAP input.
   *
   *  @return Object.
   *  @exception WSException if instantiation or deserialization fails
   */
  public Object getObjectValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    // Returns the child's content as serialized XML, not a parsed object. Top-level text comes
    // back raw, and nested elements come back with their text escaped.
    return (isNull(child)) ? null : innerXml(child);
  }

  /**
   *  Returns any value under the root element of the SOAP input that appears in position 
   *  specified by n.
   *
   *  @return String containing XML.
   *  @exception WSException if instantiation or deserialization fails
   */
  public String getAnyValue(String elemName[], String methodName, int n) throws WSException {

    _wsLogger.log(5, "WSSoapParser.getAnyValue() called");
    _wsLogger.log(6, "WSSoapParser.getAnyValue() parentName: ", methodName);
    _wsLogger.log(6, "WSSoapParser.getAnyValue() _soap.NodeName: ", _soap.getNodeName());
    _wsLogger.log(6, "WSSoapParser.getAnyValue() expectedPosition: ", n);

    // The root fragment itself must be named methodName, by full or local name; otherwise
    // WSException is thrown.
    if (!methodName.equals(_soap.getNodeName()) && 
        !methodName.equals(QName.getLocalName(_soap.getNodeName())))
       throw new WSException("WSSoapParser.getAnyValue node type not an element");

    StringWriter sw= new StringWriter();
    // Positions start at 1. Children before the first element named in elemName belong to position
    // 1, and each named child moves on to the next position. For elemName {a, b}, children x, a,
    // y, z, b and n = 2, the result is y and z serialized together. Named children are never
    // written, text nodes between them are copied raw, and an n below 1 always gives an empty
    // string.
    int position= 1;
    List elements= Arrays.asList(elemName); 
    // each named element ends the current position; unnamed ones belong to it
    for (Node child= _soap.getFirstChild(); child !=null; child=child.getNextSibling()) {
            if (! (elements.contains(child.getNodeName()) || 
           elements.contains(QName.getLocalName(child.getNodeName()))) ) {
        if (position==n)
           sw.write(outerXml(child));
        continue;
          }
     position++;
     // Scanning stops once the position passes n; later children are not looked at.
     if (position>n)
        break;
  }

  _wsLogger.log(5, "WSSoapParser.getAnyValue() return: ", sw.toString());
        return sw.toString();
    }

  /**
   *  Returns a Byte wrapper object of the primitive byte value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node 
   *  (i.e. "book1") from which the value of the wrapped primitive type(i.e. byte) will be retrieved.  
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return Byte object wrapped around the retrieved byte. 
   *  @exception WSException if instantiation or deserialization fails
   */
  public Byte getByteValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);

    // innerXml must yield the bare number. An empty element gives "", and whitespace around the
    // digits is kept; both, like an out-of-range "200", make the constructor throw
    // NumberFormatException rather than WSException.
    return (isNull(child)) ? null : new Byte(innerXml(child));
  }

  /**
   *  Returns a Short wrapper object of the primitive short value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node 
   *  (i.e. "book2") from which the value of the wrapped primitive type(i.e. short) will be retrieved.  
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return Short object wrapped around the retrieved short. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Short getShortValue(String name) throws WSException {

    Node child;
    child = getSOAPFragment(name);

    return (isNull(child)) ? null : new Short(innerXml(child));
  }

  /**
   *  Returns an Integer wrapper object of the primitive integer value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node
   *  (i.e. "book3") from which the value of the wrapped primitive type(i.e. integer) will be retrieved.
   *
   *  @param name String name of the SOAP child node of the root SOAP method
   *  @return Integer object wrapped around the retrieved integer.
   *  @exception WSException if instantiation or deserialization fails.
   */
  public Integer getIntegerValue(String name) throws WSException {
    Node child = getSOAPFragment(name);
    // Same parsing rule as getByteValue. A value outside the int range, such as "2147483648",
    // throws NumberFormatException.
    return (isNull(child)) ? null : new Integer(innerXml(child));
  }

  /**
   *  Returns a Long wrapper object of the primitive long value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node 
   *  (i.e. "book4") from which the value of the wrapped primitive type(i.e. long) will be retrieved.  
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return Long object wrapped around the retrieved long. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Long getLongValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Long(innerXml(child));
  }

  /**
   *  Returns a Float wrapper object of the primitive float value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node 
   *  (i.e. "book5") from which the value of the wrapped primitive type(i.e. float) will be retrieved.  
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return Float object wrapped around the retrieved float. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Float getFloatValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    // Unlike the integer getters, float parsing tolerates leading and trailing whitespace.
    return (isNull(child)) ? null : new Float(innerXml(child));
  }

  /**
   *  Returns a Double wrapper object of the primitive double value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node 
   *  (i.e. "book6") from which the value of the wrapped primitive type(i.e. double) will be retrieved.  
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return Double object wrapped around the retrieved double. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Double getDoubleValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Double(innerXml(child));
  }

  /**
   *  Returns a Boolean wrapper object of the primitive boolean value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node 
   *  (i.e. "book7") from which the value of the wrapped primitive type(i.e. boolean) will be retrieved.  
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return Boolean object wrapped around the retrieved boolean. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Boolean getBooleanValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    // An empty element, or any text other than the forms ConvertToBoolean accepts, throws
    // WSException.
    return (isNull(child)) ? null : new Boolean(ConvertToBoolean(innerXml(child)));
  }

  /**
   *  Returns a Character wrapper object of the primitive char value stored under the name param.
   *  Use the methodName in the WSProxy (i.e. "getValue") and the name of the SOAP node 
   *  (i.e. "book8") from which the value of the wrapped primitive type(i.e. char) will be retrieved.  
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return Character object wrapped around the retrieved char. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Character getCharacterValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    // Only the first character is kept, so "abc" gives 'a'. An empty element throws
    // StringIndexOutOfBoundsException.
    return (isNull(child)) ? null : new Character(innerXml(child).charAt(0));
  }

  /**
   *  Returns a String object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return String object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public String getStringValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : innerXml(child);
  }

  /**
   *  Returns a BigDecimal object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return java.math.BigDecimal object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public BigDecimal getBigDecimalValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    // BigDecimal accepts no surrounding whitespace, so the element text must be the bare number.
    return (isNull(child)) ? null : new BigDecimal(innerXml(child));
  }

  /**
   *  Returns a BigInteger object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return java.math.BigInteger object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public BigInteger getBigIntegerValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new BigInteger(innerXml(child));
  }

  /**
   *  Not implemented; always throws a RuntimeException.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   */
  public Calendar getCalendarValue(String name) throws WSException {
   _wsLogger.log(2, "WSSoapParser.getCalendarValue() Method NOT IMPLEMENTED");
   throw new RuntimeException("WSSoapParser.getCalendarValue() Method NOT IMPLEMENTED");
  }

  /**
   *  Not implemented; always throws a RuntimeException.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   */
  public Date getDateValue(String name) throws WSException {
    _wsLogger.log(2, "WSSoapParser.getDateValue() Method NOT IMPLEMENTED");
    throw new RuntimeException("WSSoapParser.getCalendarValue() Method NOT IMPLEMENTED");
  }

  /**
   *  Returns a Day object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Day object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Day getDayValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Day(innerXml(child));
  }

  /**
   *  Returns a Duration object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Duration object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Duration getDurationValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Duration(innerXml(child));
  }

  /**
   *  Returns an Entities object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Entities object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Entities getEntitiesValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Entities(innerXml(child));
  }

  /**
   *  Returns an Entity object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Entity object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Entity getEntityValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Entity(innerXml(child));
  }

  /**
   *  Returns a HexBinary object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.HexBinary object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public HexBinary getHexBinaryValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new HexBinary(innerXml(child));
  }

  /**
   *  Returns an Id object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Id object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Id getIdValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Id(innerXml(child));
  }

  /**
   *  Returns an IDRef object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.IDRef object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public IDRef getIDRefValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new IDRef(innerXml(child));
  }

  /**
   *  Returns an IDRefs object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.IDRefs object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public IDRefs getIDRefsValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new IDRefs(innerXml(child));
  }

  /**
   *  Returns a Language object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Language object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Language getLanguageValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Language(innerXml(child));
  }

  /**
   *  Returns a Month object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Month object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Month getMonthValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Month(innerXml(child));
  }

  /**
   *  Returns a MonthDay object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.MonthDay object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public MonthDay getMonthDayValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new MonthDay(innerXml(child));
  }

  /**
   *  Returns a Name object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.Name object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Name getNameValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Name(innerXml(child));
  }

  /**
   *  Returns an NCName object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.NCName object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public NCName getNCNameValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new NCName(innerXml(child));
  }

  /**
   *  Returns a NegativeInteger object stored under the name param.
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return org.apache.axis.types.NegativeInteger object stored under name param argument. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public NegativeInteger getNegativeIntegerValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new NegativeInteger(innerXml(child));
  }

  /**
   * Like the other single-value getters, this returns null when the element is absent or nil.
   * Otherwise the Axis type is built from the raw inner text, and that constructor's own
   * validation applies.
   */
  public NMToken getNMTokenValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new NMToken(innerXml(child));
  }

  public NMTokens getNMTokensValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new NMTokens(innerXml(child));
  }

  public NonNegativeInteger getNonNegativeIntegerValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new NonNegativeInteger(innerXml(child));
  }

  public NonPositiveInteger getNonPositiveIntegerValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new NonPositiveInteger(innerXml(child));
  }

  public NormalizedString getNormalizedStringValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new NormalizedString(innerXml(child));
  }

  public PositiveInteger getPositiveIntegerValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new PositiveInteger(innerXml(child));
  }

  public Time getTimeValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Time(innerXml(child));
  }

  public Token getTokenValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Token(innerXml(child));
  }

  public UnsignedByte getUnsignedByteValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new UnsignedByte(innerXml(child));
  }

  public UnsignedInt getUnsignedIntValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new UnsignedInt(innerXml(child));
  }

  public UnsignedLong getUnsignedLongValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new UnsignedLong(innerXml(child));
  }

  public UnsignedShort getUnsignedShortValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new UnsignedShort(innerXml(child));
  }

  public URI getURIValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);

    // A malformed URI is rethrown as WSException, whereas getURIArrayValue stores null for it
    // instead.
    try{ return (isNull(child)) ? null : new URI(innerXml(child)); }
    catch(URI.MalformedURIException e) {throw new WSException(e); } 
  }

  public Year getYearValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new Year(innerXml(child));
  }

  public YearMonth getYearMonthValue(String name) throws WSException {
    Node child;
    child = getSOAPFragment(name);
    return (isNull(child)) ? null : new YearMonth(innerXml(child));
  }

  /**
   *  Returns an array of [Object] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [java.lang.Object] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Object[] getObjectArrayValue(String name) throws WSException {
    // Items are returned as the DOM element nodes themselves, not their text; nil items become
    // null.
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Object[] ret= new Object[children.size()];
    for (int i = 0; i < ret.length; i++) {
       if (isNull((Node)children.get(i))) {
     ret[i]=null;
      }  else {
         ret[i]=children.get(i);  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [Integer] values
   *
   *  @param param String name of the SOAP child node of the root SOAP method 
   *  @return [Integer] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Integer[] getIntArrayValue(String param) throws WSException {
   // Alias of getIntegerArrayValue.
   return getIntegerArrayValue(param); 
  }

  /**
   *  Returns an array of [Integer] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [Integer] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Integer[] getIntegerArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Integer[] ret= new Integer[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      }  else {
         // Same rule as getIntegerValue: an empty item or whitespace around the digits throws
         // NumberFormatException.
         ret[i]=new Integer(innerXml(child));  
      }
    }
    return ret;
  }

  /**
  * Used for SOAPENC encoded arrays, where attributes may not be included
  */
  public String[] getStringArrayValue(String name) throws WSException {
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    String[] ret= new String[children.size()];
    for (int i = 0; i < ret.length; i++) {
       if (isNull((Node)children.get(i))) {
     ret[i]=null;
      }  else {
     //we should get the children of the children 
  //(the SOAP-ENC encoding puts the string as child of the element)
         ret[i]=innerXml((Node)children.get(i));
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [Float] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [Float] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Float[] getFloatArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Float[] ret= new Float[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Float(innerXml(child));  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [Boolean] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [Boolean] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Boolean[] getBooleanArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Boolean[] ret= new Boolean[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Boolean(ConvertToBoolean(innerXml(child)));  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [Double] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [Double] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Double[] getDoubleArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Double[] ret= new Double[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Double(innerXml(child));  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [Short] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [Short] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Short[] getShortArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Short[] ret= new Short[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Short(innerXml(child));  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [Long] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [Long] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */ 
  public Long[] getLongArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Long[] ret= new Long[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Long(innerXml(child));  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [Character] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [Character] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public Character[] getCharacterArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Character[] ret= new Character[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Character(innerXml(child).charAt(0));  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [byte] values
   *
   *  @param param String name of the SOAP child node of the root SOAP method 
   *  @return [byte] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public byte[] getPrimitiveByteArrayValue(String param) throws WSException {
    // Unlike the other array getters, the bytes come from the text of one element passed to
    // Base64.decodeBytes, not from one child element per item. A decode failure becomes
    // WSException.
    Node child = getSOAPFragment(param); 
    if (isNull(child)) return null;

    try {
     return Base64.decodeBytes(innerXml(child));
    }catch(Base64.DecodeException e) {throw new WSException(e);}
  }

  /**
   *  Returns an array of [BigDecimal] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [BigDecimal] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public BigDecimal[] getBigDecimalArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    BigDecimal[] ret= new BigDecimal[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new BigDecimal(innerXml(child));  
      }
    }
    return ret;
  }

  /**
   *  Returns an array of [BigInteger] values
   *
   *  @param name String name of the SOAP child node of the root SOAP method 
   *  @return [BigInteger] array. 
   *  @exception WSException if instantiation or deserialization fails 
   */
  public BigInteger[] getBigIntegerArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    BigInteger[] ret= new BigInteger[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new BigInteger(innerXml(child));  
      }
    }
    return ret;
  }

  public Calendar[] getCalendarArrayValue(String name) throws WSException {
    _wsLogger.log(2, "Method WSSoapParser.getCalendarArrayValue() NOT IMPLEMENTED");
    return null;
  }

  public Date[] getDateArrayValue(String name) throws WSException {
   _wsLogger.log(2, "Method WSSoapParser.getDateArrayValue() NOT IMPLEMENTED");
    return null;
  }

  /**
   * Boxed counterpart of getPrimitiveByteArrayValue that reads one child element per item and
   * parses each as a decimal byte, not as Base64.
   */
  public Byte[] getByteArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Byte[] ret= new Byte[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Byte(innerXml(child));  
      }
    }
    return ret;
  }

  /**
   * Unboxes getShortArrayValue; returns null when the array is absent or nil.
   */
  public short[] getPrimitiveShortArrayValue(String name) throws WSException {
   Short[] children= getShortArrayValue(name);
   if (children==null) {
           return null;
      }
    short[] ret= new short[children.length];
    for (int i = 0; i < ret.length; i++) {
       // A nil item leaves null in the wrapper array, and unboxing it throws NullPointerException,
       // so primitive arrays cannot carry nil items.
       ret[i]=children[i].shortValue(); 
    }
    return ret;
  }

  public int[] getPrimitiveIntArrayValue(String name) throws WSException {
   Integer[] children= getIntegerArrayValue(name);
   if (children==null) {
           return null;
      }
    int[] ret= new int[children.length];
    for (int i = 0; i < ret.length; i++) {
       // As in getPrimitiveShortArrayValue, a nil item throws NullPointerException here.
       ret[i]=children[i].intValue(); 
    }
    return ret;
  }

  public long[] getPrimitiveLongArrayValue(String name) throws WSException {
   Long[] children= getLongArrayValue(name);
   if (children==null) {
           return null;
      }
    long[] ret= new long[children.length];
    for (int i = 0; i < ret.length; i++) {
       // As in getPrimitiveShortArrayValue, a nil item throws NullPointerException here.
       ret[i]=children[i].longValue(); 
    }
    return ret;
  }

  public float[] getPrimitiveFloatArrayValue(String name) throws WSException {
   Float[] children= getFloatArrayValue(name);
   if (children==null) {
           return null;
      }
    float[] ret= new float[children.length];
    for (int i = 0; i < ret.length; i++) {
       ret[i]=children[i].floatValue(); 
    }
    return ret;
  }

  public double[] getPrimitiveDoubleArrayValue(String name) throws WSException {
   Double[] children= getDoubleArrayValue(name);
   if (children==null) {
           return null;
      }
    double[] ret= new double[children.length];
    for (int i = 0; i < ret.length; i++) {
       ret[i]=children[i].doubleValue(); 
    }
    return ret;
  }

  public boolean[] getPrimitiveBooleanArrayValue(String name) throws WSException {
   Boolean[] children= getBooleanArrayValue(name);
   if (children==null) {
           return null;
      }
    boolean[] ret= new boolean[children.length];
    for (int i = 0; i < ret.length; i++) {
       // As in getPrimitiveShortArrayValue, a nil item throws NullPointerException here.
       ret[i]=children[i].booleanValue(); 
    }
    return ret;
  }

  public char[] getPrimitiveCharArrayValue(String name) throws WSException {
   Character[] children= getCharacterArrayValue(name);
   if (children==null) {
           return null;
      }
    char[] ret= new char[children.length];
    for (int i = 0; i < ret.length; i++) {
       ret[i]=children[i].charValue(); 
    }
    return ret;
  }

  /**
   * The array getters from here on follow one pattern. They return null for an absent or nil
   * array, an empty array for a declared size of 0, and a null entry for each nil item.
   */
  public Day[] getDayArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Day[] ret= new Day[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Day(innerXml(child));  
      }
    }
    return ret;
  }

  public Duration[] getDurationArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Duration[] ret= new Duration[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Duration(innerXml(child));  
      }
    }
    return ret;
  } 

  public Entities[] getEntitiesArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Entities[] ret= new Entities[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Entities(innerXml(child));  
      }
    }
    return ret;
  }

  public Entity[] getEntityArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Entity[] ret= new Entity[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Entity(innerXml(child));  
      }
    }
    return ret;
  }

  public HexBinary[] getHexBinaryArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    HexBinary[] ret= new HexBinary[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new HexBinary(innerXml(child));  
      }
    }
    return ret;
  }

  public Id[] getIdArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Id[] ret= new Id[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Id(innerXml(child));  
      }
    }
    return ret;
  }

  public IDRef[] getIDRefArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    IDRef[] ret= new IDRef[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
           ret[i]=null;
       } 
       else {
           ret[i]=new IDRef(innerXml(child));  
       }
    }
    return ret;
   }

   public IDRefs[] getIDRefsArrayValue(String name) throws WSException {
       Node child;
       ArrayList children = getStandardArrayList(name);
       if (children == null) return null;

       IDRefs[] ret= new IDRefs[children.size()];
       for (int i = 0; i < ret.length; i++) {
           child=(Node)children.get(i);
           if (isNull(child)) {
               ret[i]=null;
           } 
           else {
               ret[i]=new IDRefs(innerXml(child));  
           }
       }
       return ret;
   }

   public Language[] getLanguage(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Language[] ret= new Language[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Language(innerXml(child));  
      }
    }
    return ret;
   }

   public Month[] getMonthArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Month[] ret= new Month[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Month(innerXml(child));  
      }
    }
    return ret;
   }

   public MonthDay[] getMonthDayArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    MonthDay[] ret= new MonthDay[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new MonthDay(innerXml(child));  
      }
    }
    return ret;
   }

   public Name[] getNameArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Name[] ret= new Name[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Name(innerXml(child));  
      }
    }
    return ret;
   }

   public NCName[] getNCNameArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    NCName[] ret= new NCName[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new NCName(innerXml(child));  
      }
    }
    return ret;
   }

   public NegativeInteger[] getNegativeIntegerArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    NegativeInteger[] ret= new NegativeInteger[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new NegativeInteger(innerXml(child));  
      }
    }
    return ret;
   }

   public NMToken[] getNMTokenArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    NMToken[] ret= new NMToken[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new NMToken(innerXml(child));  
      }
    }
    return ret;
   }

   public NMTokens[] getNMTokensArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    NMTokens[] ret= new NMTokens[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new NMTokens(innerXml(child));  
      }
    }
    return ret;
   }

   public NonNegativeInteger[] getNonNegativeIntegerArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    NonNegativeInteger[] ret= new NonNegativeInteger[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new NonNegativeInteger(innerXml(child));  
      }
    }
    return ret;
   }

   public NonPositiveInteger[] getNonPositiveIntegerArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    NonPositiveInteger[] ret= new NonPositiveInteger[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new NonPositiveInteger(innerXml(child));  
      }
    }
    return ret;
   }

   public NormalizedString[] getNormalizedStringArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    NormalizedString[] ret= new NormalizedString[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new NormalizedString(innerXml(child));  
      }
    }
    return ret;
   }

   public PositiveInteger[] getPositiveIntegerArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    PositiveInteger[] ret= new PositiveInteger[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new PositiveInteger(innerXml(child));  
      }
    }
    return ret;
   }

   public Time[] getTimeArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Time[] ret= new Time[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Time(innerXml(child));  
      }
    }
    return ret;
   }

   public Token[] getTokenArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Token[] ret= new Token[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Token(innerXml(child));  
      }
    }
    return ret;
   }

   public UnsignedByte[] getUnsignedByteArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    UnsignedByte[] ret= new UnsignedByte[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new UnsignedByte(innerXml(child));  
      }
    }
    return ret;
   }

   public UnsignedInt[] getUnsignedIntArrayValue(String name) throws WSException {
   Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    UnsignedInt[] ret= new UnsignedInt[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new UnsignedInt(innerXml(child));  
      }
    }
    return ret;
   }

   public UnsignedLong[] getUnsignedLongArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    UnsignedLong[] ret= new UnsignedLong[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new UnsignedLong(innerXml(child));  
      }
    }
    return ret;
   }

   public UnsignedShort[] getUnsignedShortArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    UnsignedShort[] ret= new UnsignedShort[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new UnsignedShort(innerXml(child));  
      }
    }
    return ret;
   }

   public URI[] getURIArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    URI[] ret= new URI[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       try {
          if (isNull(child)) {
        ret[i]=null;
         } else {
            ret[i]=new URI(innerXml(child));  
         }
       }
       catch (URI.MalformedURIException e) {
           // A malformed URI leaves a null entry and parsing continues, so a null here means
           // either a nil item or unparseable text.
           ret[i]=null;
       }
    }
    return ret;
   }

   public Year[] getYearArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    Year[] ret= new Year[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new Year(innerXml(child));  
      }
    }
    return ret;
   }

   public YearMonth[] getYearMonthArrayValue(String name) throws WSException {
    Node child;
    ArrayList children = getStandardArrayList(name);
    if (children == null) return null;

    YearMonth[] ret= new YearMonth[children.size()];
    for (int i = 0; i < ret.length; i++) {
       child=(Node)children.get(i);
       if (isNull(child)) {
     ret[i]=null;
      } else {
         ret[i]=new YearMonth(innerXml(child));  
      }
    }
    return ret;
   }
  /**
   * The value is lower-cased first, so "TRUE" and "True" are accepted. Only true, false, 1 and 0
   * are recognised.
   */
  private boolean ConvertToBoolean(String param) throws WSException {
    boolean ret;
    String string_value= param.toLowerCase();
    if ("true".equals(string_value) || "1".equals(string_value))
      ret= true;
    else if ("false".equals(string_value) || "0".equals(string_value))
      ret= false;
    else
      throw new WSException("Cannot convert '" + string_value + "' to 'bool'.");
    return ret;
  }

  //members
  private Node _soap= null;
  /**
   * Needed only by getValue and getArrayValue, which throw WSException while it is unset.
   */
  private WSTypeMap _typeMap= null;
  /**
   * Every getter uses this without a null check, so setLogger must be called before any read.
   */
  private WSLogger _wsLogger= null;
}
