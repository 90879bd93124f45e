/*
 * Checked exception for CMS failures. getCause returns the exception given to the two-argument
 * constructor, or null otherwise.
 */
package cms;

public class CmsException
    extends Exception
{
    Exception cause;

    public CmsException(String msg)
    {
        super(msg);
    }

    public CmsException(String msg, Exception cause)
    {
        super(msg);

        this.cause = cause;
    }

    public Throwable getCause()
    {
        return cause;
    }
}
