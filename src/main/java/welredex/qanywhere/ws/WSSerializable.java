package welredex.qanywhere.ws;

import org.w3c.dom.Node;

/**
 *  Implemented by the caller's own complex types, which are handed to
 *  the parser through a WSTypeMap. The parser instantiates the class
 *  with its public no-argument constructor, sets its logger and calls
 *  deserialize with the type's SOAP node.
 *  <P>
 *  @see welredex.qanywhere.ws.WSTypeMap
 *  @see welredex.qanywhere.ws.WSSoapParser#getValue
 *  @see welredex.qanywhere.ws.WSSoapParser#getArrayValue
 */
public interface WSSerializable {

  /**
   *  Sets the logger used while deserializing.
   *
   *  @param wsLogger WSLogger instance
   */
  public void setLogger(WSLogger wsLogger);

  /**
   *  Reads the fields of this object from its SOAP node.
   *
   *  @param soap SOAP node of this object
   *  @exception WSException Raised if the node cannot be read.
   */
  public void deserialize(Node soap) throws WSException;

  /**
   *  Returns an array of the implementing type holding n new instances.
   *  WSSoapParser.getArrayValue casts it to WSSerializable[] and sets the
   *  logger of, and deserializes, every element, so none may be null.
   *
   *  @param n size of the array
   *  @return Object[] array of the implementing type with n new instances.
   */
  public Object[] instantiateArray(int n);
}
