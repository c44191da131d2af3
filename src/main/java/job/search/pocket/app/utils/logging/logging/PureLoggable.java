/*
 * Declares one method that returns a class name as a plain string.
 */
package job.search.pocket.app.utils.logging.logging;

public interface PureLoggable{
	public String getPlainClassName();
}
