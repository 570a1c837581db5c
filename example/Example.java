import com.af.v4.system.common.resource.core.ResourceIndexer;
import com.af.v4.system.common.resource.enums.ResourceType;

/**
 * Reads each "TYPE alias filePath" triple of the arguments through ResourceIndexer and prints it.
 */
public class Example
{
    public static void main(String[] args)
    {
        // Any trailing one or two arguments are skipped.
        for (int i = 0; i + 2 < args.length; i += 3)
        {
            // The type must match a constant name exactly, such as SQL, or valueOf throws.
            System.out.println(ResourceIndexer.getString(ResourceType.valueOf(args[i]), args[i + 1], args[i + 2]));
        }
    }
}
