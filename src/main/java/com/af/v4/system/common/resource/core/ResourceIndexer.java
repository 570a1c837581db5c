/*
 * Reads text resources of three kinds from file paths and normalises Windows line endings. When
 * the shared static mode is NORMAL, each kind is kept in its own LRU cache keyed by alias. In any
 * other mode, every call rereads the file and nothing is stored. SQL text gets a leading "$"
 * before caching, so cached and freshly read SQL look the same.
 */
package com.af.v4.system.common.resource.core;

import cn.hutool.cache.Cache;
import cn.hutool.cache.CacheUtil;

import com.af.v4.system.common.core.exception.ServiceException;
import com.af.v4.system.common.resource.enums.CacheMode;
import com.af.v4.system.common.resource.enums.ResourceType;
import com.af.v4.system.plugins.io.IOTools;

import org.springframework.stereotype.Component;

@Component
public final class ResourceIndexer
{
    /**
     * Each cache holds a fixed number of entries and evicts the least recently used. Keys are
     * aliases, not file paths, so two paths under one alias share an entry.
     */
    private static final Cache<String,String> LOGIC_CACHE = CacheUtil.newLRUCache(100);
    private static final Cache<String,String> SQL_CACHE = CacheUtil.newLRUCache(100);
    private static final Cache<String,String> PROMPT_CACHE = CacheUtil.newLRUCache(20);
    /**
     * Public and mutable, and read on every call. Leaving NORMAL does not empty the caches, so old
     * entries are served again once NORMAL returns, unless they were cleared.
     */
    public static CacheMode mode = CacheMode.NORMAL;

    public static void clearLogicCache()
    {
        LOGIC_CACHE.clear();
    }
    public static void clearSqlCache()
    {
        SQL_CACHE.clear();
    }
    public static void clearPromptCache()
    {
        PROMPT_CACHE.clear();
    }

    public static String getString(ResourceType resourceType, String alias, String filePath)
    {
        String source = null;
    	switch (resourceType)
        {
            case LOGIC:
            //logic:逻辑组件缓存
            	if ( mode == CacheMode.NORMAL )
            	{
                    source = LOGIC_CACHE.get(alias);
                }
            	// Reached with null on a cache miss and always outside NORMAL mode, which forces a
            	// file read.
            	if ( source == null )
            	{
                    source = IOTools.readText(filePath);
                    // For example, "a\r\nb" becomes "a\nb".
                    source = source.replace("\r\n", "\n");
                    if ( mode == CacheMode.NORMAL )
                    {
                        LOGIC_CACHE.put(alias, source);
                    }
                }
            	return source;
            case SQL:
            //SQL:组件缓存
            	if ( mode == CacheMode.NORMAL )
            	{
                    source = SQL_CACHE.get(alias);
                }
            	if ( source == null )
            	{
                    source = IOTools.readText(filePath);
                    source = source.replace("\r\n", "\n");
                    // For example, "select 1" becomes "$select 1".
                    source = "$" + source;
                    if ( mode == CacheMode.NORMAL )
                    {
                        SQL_CACHE.put(alias, source);
                    }
                }
            	return source;
            case PROMPT:
            //Prompt:组件缓存
            	if ( mode == CacheMode.NORMAL )
            	{
                    source = PROMPT_CACHE.get(alias);
                }
            	if ( source == null )
            	{
                    source = IOTools.readText(filePath);
                    source = source.replace("\r\n", "\n");
                    if ( mode == CacheMode.NORMAL )
                    {
                        PROMPT_CACHE.put(alias, source);
                    }
                }
            	return source;
            // A null resourceType never gets here, because the switch itself throws
            // NullPointerException.
            default:
            	throw new ServiceException("错误的缓存数据类型");
        }
    }
}
