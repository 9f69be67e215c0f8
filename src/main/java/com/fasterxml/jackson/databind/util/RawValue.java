package com.fasterxml.jackson.databind.util;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Handlers of this type are used to output pre-encoded textual values.
 */
public class RawValue
    implements com.fasterxml.jackson.databind.h
{
    /**
     * Actual value to write; expected to be encoded appropriately
     * for the context.
     */
    protected Object a;
    
    public RawValue(String v) { a = v; }
    
    /*
    /**********************************************************
    /* Std methods
    /**********************************************************
     */
    
    public void a(JsonGenerator gen) throws IOException
    {
        // Only the generator's e(...) is given the wrapped value when it is itself an h; every
        // other value goes through b(gen).
        if (a instanceof com.fasterxml.jackson.databind.h) {
            gen.e(a);
        } else {
            b(gen);
        }
    }

    @Override
    public void a(JsonGenerator gen, com.fasterxml.jackson.databind.k prov)
        throws IOException
    {
        if (a instanceof com.fasterxml.jackson.databind.h) {
            ((com.fasterxml.jackson.databind.h) a).a(gen, prov);
        } else {
            b(gen);
        }
    }

    @Override
    public void a(JsonGenerator gen, com.fasterxml.jackson.databind.k ctxt,
            com.fasterxml.jackson.databind.jsontype.e typeSer) throws IOException
    {
        // When the value is neither an h nor an f, nothing is written for the type-aware form.
        if (a instanceof com.fasterxml.jackson.databind.h) {
            ((com.fasterxml.jackson.databind.h) a).a(gen, ctxt, typeSer);
        } else {
            if (a instanceof com.fasterxml.jackson.core.f) {
                a(gen, ctxt);
            }
        }
    }
    
    /*
    /**********************************************************
    /* Internal methods
    /**********************************************************
     */
    
    protected void b(JsonGenerator gen)
        throws IOException
    {
        // An f is written through gen.e; anything else is written as text, so a null value becomes
        // the four characters "null".
        if (a instanceof com.fasterxml.jackson.core.f) {
            gen.e((com.fasterxml.jackson.core.f) a);
        } else {
            gen.d(String.valueOf(a));
        }
    }

    /*
    /**********************************************************
    /* Overridden standard methods
    /**********************************************************
     */

    @Override
    public boolean equals(Object o) {
        // Two RawValues with null contents compare equal, which matches hashCode returning 0 for
        // null.
        if (o == this) return true;
        if (!(o instanceof RawValue)) return false;
        RawValue other = (RawValue) o;
        return (a == other.a)
            || ((a != null) && a.equals(other.a));
    }

    @Override
    public int hashCode() { return (a == null) ? 0 : a.hashCode(); }

    @Override
    public String toString() {
        // Reports only the wrapped value's class name, never its content.
        return String.format("[RawValue of type %s]",
                (a == null) ? "NULL" : a.getClass().getName());
    }
}
