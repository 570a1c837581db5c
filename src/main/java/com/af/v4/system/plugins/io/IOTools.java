package com.af.v4.system.plugins.io;

import cn.hutool.core.io.FileUtil;

import java.io.File;

public final class IOTools
{
    /**
     * The whole file at filePath (absolute, or relative to the working directory) as UTF-8 text;
     * a missing file ends in hutool's unchecked IORuntimeException.
     */
    public static String readText(String filePath)
    {
        // The whole file is read on every call, and nothing is cached at this level.
        return FileUtil.readUtf8String(new File(filePath));
    }
}
