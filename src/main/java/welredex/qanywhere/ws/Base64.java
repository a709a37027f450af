package welredex.qanywhere.ws;

/**
 *  Decoder for base64 text as carried in SOAP messages.
 *  <P>
 *  @see welredex.qanywhere.ws.WSSoapParser#getPrimitiveByteArrayValue
 */
public class Base64 {

  /**
   *  Raised when the text is not valid base64.
   */
  public static class DecodeException extends Exception {

    /**
     *  @param message text describing the error
     */
    public DecodeException(String message) {
      super(message);
    }
  }

  /**
   *  Decodes base64 text; white space, such as line breaks, is skipped.
   *
   *  @param text base64 encoded text
   *  @return byte[] decoded bytes.
   *  @exception DecodeException Raised if the text is not valid base64.
   */
  public static byte[] decodeBytes(String text) throws DecodeException {
    try {
      return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
    } catch(IllegalArgumentException e) {
      throw new DecodeException("Base64.decodeBytes: "+e.getMessage());
    }
  }
}
