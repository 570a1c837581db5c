/*
 * Checks ResourceIndexer's caching through its static API by writing files in a temporary folder
 * and reading them back by alias. Each test rewrites a file after a read, so a stale result shows
 * the value came from a cache. Because the mode and the three caches are static, the after-step
 * restores them between tests.
 */
package com.af.v4.system.common.resource.core;

import static com.af.v4.system.common.resource.enums.ResourceType.*;
import static org.junit.Assert.assertEquals;

import com.af.v4.system.common.resource.enums.CacheMode;
import com.af.v4.system.common.resource.enums.ResourceType;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ResourceIndexerTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Without this, a DEV mode or a cached alias would leak into whichever test JUnit runs next.
     */
    @After
    public void reset()
    {
        ResourceIndexer.mode = CacheMode.NORMAL;
        ResourceIndexer.clearLogicCache();
        ResourceIndexer.clearSqlCache();
        ResourceIndexer.clearPromptCache();
    }

    private void write(String name, String text) throws IOException
    {
        Files.writeString(folder.getRoot().toPath().resolve(name), text);
    }

    /** Reads the file of this name, under the same name as alias. */
    private String read(ResourceType type, String name)
    {
        return ResourceIndexer.getString(type, name, folder.getRoot().toPath().resolve(name).toString());
    }

    @Test
    public void logicHasLfAndIsCachedUntilCleared() throws IOException
    {
        // LOGIC text is expected with CRLF turned into LF, so "x\r\ny" comes back as "x\ny".
        write("a", "x\r\ny");
        assertEquals("x\ny", read(LOGIC, "a"));
        write("a", "new");
        assertEquals("x\ny", read(LOGIC, "a"));
        ResourceIndexer.clearLogicCache();
        assertEquals("new", read(LOGIC, "a"));
    }

    @Test
    public void sqlHasOneDollarAndItsOwnCache() throws IOException
    {
        write("q", "select 1");
        assertEquals("$select 1", read(SQL, "q"));
        write("q", "new");
        assertEquals("$select 1", read(SQL, "q"));
        // The same alias under LOGIC reads the file fresh, so the SQL cache is separate.
        assertEquals("new", read(LOGIC, "q"));
        ResourceIndexer.clearSqlCache();
        assertEquals("$new", read(SQL, "q"));
    }

    @Test
    public void promptsKeepTheTwentyMostRecentlyUsed() throws IOException
    {
        // Re-reading p0 after p19 makes it most recent, so p20, the 21st entry, evicts p1 as the
        // least recently used.
        for (int i = 0; i <= 20; i++)
        {
            write("p" + i, "old");
            read(PROMPT, "p" + i);
            if (i == 19)
            {
                read(PROMPT, "p0");
            }
        }
        for (int i = 0; i <= 2; i++)
        {
            write("p" + i, "new");
        }
        // p2 and p0 still come back "old" from the cache, while the evicted p1 reads the rewritten
        // file.
        assertEquals("old", read(PROMPT, "p2"));
        assertEquals("old", read(PROMPT, "p0"));
        assertEquals("new", read(PROMPT, "p1"));
        ResourceIndexer.clearPromptCache();
        assertEquals("new", read(PROMPT, "p0"));
    }

    @Test
    public void otherModesReadEveryTimeAndStoreNothing() throws IOException
    {
        for (ResourceType type : ResourceType.values())
        {
            String prefix = type == SQL ? "$" : "";
            write("c", "1");
            read(type, "c");
            // In DEV, c returns "2" though "1" is cached, and d is not stored, so back in NORMAL d
            // reads "3" from the file.
            ResourceIndexer.mode = CacheMode.DEV;
            write("c", "2");
            write("d", "2");
            assertEquals(prefix + "2", read(type, "c"));
            assertEquals(prefix + "2", read(type, "d"));
            ResourceIndexer.mode = CacheMode.NORMAL;
            write("d", "3");
            assertEquals(prefix + "3", read(type, "d"));
        }
    }

    @Test
    public void componentScanFindsIt()
    {
        // getBean throws unless the package scan registered a ResourceIndexer bean.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ResourceIndexer.class.getPackageName()))
        {
            context.getBean(ResourceIndexer.class);
        }
    }
}
