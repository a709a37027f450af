package welredex.qanywhere.ws;

/**
 *  Helper for qualified xml names of the form prefix:localName
 *  <P>
 *  @see welredex.qanywhere.ws.WSSoapParser
 */
public class QName {

  /**
   *  Returns the name without its prefix.
   *
   *  @param name qualified or local xml name (i.e. "tns:book" or "book")
   *  @return String local part of the name (i.e. "book")
   */
  public static String getLocalName(String name) {
    return name.substring(name.indexOf(':')+1);
  }
}
