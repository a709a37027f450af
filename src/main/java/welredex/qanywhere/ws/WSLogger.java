package welredex.qanywhere.ws;

/**
 *  Trace logger of the web service classes. Each message has a level:
 *  2 a method not implemented, 3 an empty result, 4 and 5 a method
 *  called or done, 6 details. A logger writes the messages at or below
 *  its own level, one a line, to standard error; level 0 writes nothing.
 *  <P>
 *  @see welredex.qanywhere.ws.WSSoapParser#setLogger
 */
public class WSLogger {

  /**
   *  Creates a logger.
   *
   *  @param level highest message level written, 0 for none
   */
  public WSLogger(int level) {
    _level= level;
  }

  /**
   *  Writes a message if its level is written by this logger.
   *
   *  @param level level of the message
   *  @param message text to write
   */
  public void log(int level, String message) {
    if (level <= _level)
      System.err.println(message);
  }

  /**
   *  Writes a message followed by a value if its level is written by this logger.
   *
   *  @param level level of the message
   *  @param message text to write
   *  @param value value written after the message (i.e. a String, Node or Class)
   */
  public void log(int level, String message, Object value) {
    log(level, message+value);
  }

  //members
  private int _level;
}
