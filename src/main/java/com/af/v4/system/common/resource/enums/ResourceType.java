package com.af.v4.system.common.resource.enums;

/**
 * The kinds of resource that ResourceIndexer reads, each with its own cache.
 */
public enum ResourceType
{
    LOGIC,
    /**
     * SQL text comes back with one leading "$", while LOGIC and PROMPT have none.
     */
    SQL,
    PROMPT
}
