/*
 * Abstract base for named results that fill themselves from a JSON object, carrying four status
 * flags that subclasses and callers read directly.
 */
package com.yl.watermarkcamera;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResult
{
    public boolean ready;
    public boolean visible;
    public boolean cancelled;
    public boolean closed;
    public abstract String getName();

    public abstract boolean parseJson(JSONObject cardInfo)
            throws JSONException;
    /**
     * Defaults to visible, not cancelled and not closed; ready is left at false.
     */
    public BaseResult()
    {
        this.visible = true;
        this.cancelled = false;
        this.closed = false;
    }

    public BaseResult(boolean visible, boolean cancelled)
    {
        this.visible = visible;
        this.cancelled = cancelled;
        this.closed = false;
    }

}
