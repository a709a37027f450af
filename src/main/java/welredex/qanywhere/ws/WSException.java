package welredex.qanywhere.ws;

/**
 *  Exception raised by the web service classes when a SOAP input
 *  cannot be read. It may carry a numeric error code.
 *  <P>
 *  @see welredex.qanywhere.ws.WSSoapParser
 */
public class WSException extends Exception {

  /**
   *  Creates an exception with a message and no error code.
   *
   *  @param message text describing the error
   */
  public WSException(String message) {
    super(message);
  }

  /**
   *  Creates an exception with a message and an error code.
   *
   *  @param message text describing the error
   *  @param code error code (for example 601 for an empty SOAP input)
   */
  public WSException(String message, int code) {
    super(message);
    _code= code;
  }

  /**
   *  Creates an exception that wraps the exception that caused it.
   *
   *  @param cause the exception raised while reading the SOAP input
   */
  public WSException(Exception cause) {
    super(cause);
  }

  /**
   *  Returns the error code.
   *
   *  @return int error code, or 0 if none was given.
   */
  public int getCode() {
    return _code;
  }

  //members
  private int _code= 0;
}
