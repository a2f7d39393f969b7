package risk.analysis;

/**
 * Analysis failure passed up from the Korean analysis, keeping the original cause.
 */
public class RsnfException extends Exception
{
	public RsnfException(String message, Throwable cause)
	{
		// Keeps the cause, so its stack trace prints under this exception.
		super(message, cause);
	}
}
