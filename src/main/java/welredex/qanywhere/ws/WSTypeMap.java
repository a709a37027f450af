package welredex.qanywhere.ws;

import java.util.HashMap;

/**
 *  Maps the name under which a parameter is registered (i.e. "tns:book")
 *  to the class, implementing WSSerializable, that the parser instantiates for it.
 *  <P>
 *  @see welredex.qanywhere.ws.WSSerializable
 *  @see welredex.qanywhere.ws.WSSoapParser#setTypeMap
 */
public class WSTypeMap {

  /**
   *  Registers a class under a parameter name.
   *
   *  @param name name of the parameter (i.e. "tns:book")
   *  @param type class implementing WSSerializable
   */
  public void setType(String name, Class type) {
    _types.put(name, type);
  }

  /**
   *  Returns the class registered under a parameter name.
   *
   *  @param name name of the parameter (i.e. "tns:book")
   *  @return Class registered, or null if none is.
   */
  public Class getType(String name) {
    return (Class) _types.get(name);
  }

  //members
  private HashMap _types= new HashMap();
}
