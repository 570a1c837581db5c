package com.af.v4.system.common.core.exception;

/**
 * An unchecked exception for a request the service cannot carry out.
 */
public class ServiceException extends RuntimeException
{
    /**
     * The message goes unchanged to RuntimeException, and no cause is kept.
     */
    public ServiceException(String message)
    {
        super(message);
    }
}
