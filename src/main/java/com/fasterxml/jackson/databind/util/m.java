package com.fasterxml.jackson.databind.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;

import java.util.Collections;
import java.util.Iterator;

/**
 * Simple property definition backed by a single {@link AnnotatedMember}
 * and its associated {@link PropertyName}.
 */
public class m extends com.fasterxml.jackson.databind.introspect.f
{
    /**
     * Introspector used for accessing annotation values.
     */
    protected final AnnotationIntrospector b;

    /**
     * Member (method, field or parameter) that represents the property.
     */
    protected final AnnotatedMember c;

    /**
     * The full property name; a(), b() and a(PropertyName) all read from it.
     */
    protected final PropertyName e;

    /**
     * Simple name for the property
     */
    @Deprecated
    protected final String g_3;

    protected final PropertyMetadata d;

    protected final JsonInclude.Value f;
    
    /*
    /**********************************************************
    /* Construction, initialization
    /**********************************************************
     */
    
    protected m(AnnotatedMember member, PropertyName name,
            AnnotationIntrospector aintr,
            PropertyMetadata metadata, JsonInclude.Include contentIncl)
    {
        // A null or USE_DEFAULTS content inclusion falls back to the shared value a; any other
        // setting is wrapped with a null second argument.
        this(member, name, aintr, metadata,
                ((contentIncl == null) || (contentIncl == JsonInclude.Include.USE_DEFAULTS))
                    ? a
                    : JsonInclude.Value.a(contentIncl, null));
    }

    protected m(AnnotatedMember member, PropertyName name,
            AnnotationIntrospector aintr,
            PropertyMetadata metadata, JsonInclude.Value inclusion)
    {
        b = aintr;
        c = member;
        e = name;
        // Copied from name.b() once, so it keeps that value for the life of this object.
        g_3 = name.b();
        // A null metadata is replaced by PropertyMetadata.b, so d() never returns null.
        d = (metadata == null) ? PropertyMetadata.b : metadata;
        f = inclusion;
    }
    
    public static m a(MapperConfig<?> config,
            AnnotatedMember member)
    {
        // The property name comes from member.b(); a null config leaves the introspector null.
        return new m(member, PropertyName.a(member.b()),
                (config == null) ? null : config.a(),
                null, a);
    }

    public static m a(MapperConfig<?> config,
            AnnotatedMember member, PropertyName name)
    {
        return a(config, member, name, null,
                a);
    }

    public static m a(MapperConfig<?> config,
            AnnotatedMember member, PropertyName name, PropertyMetadata metadata,
            com.fasterxml.jackson.annotation.JsonInclude.Include contentIncl)
    {
        return new m(member, name,
                (config == null) ? null : config.a(),
                metadata, contentIncl);
    }

    public static m a(MapperConfig<?> config,
            AnnotatedMember member, PropertyName name, PropertyMetadata metadata,
            JsonInclude.Value inclusion)
    {
        return new m(member, name,
                (config == null) ? null : config.a(),
                metadata, inclusion);
    }

    /*
    /**********************************************************
    /* Access to property information that does not depend
    /* on accessors
    /**********************************************************
     */

    @Override public String a() {
        return e.b();
    }

    @Override
    public boolean a(PropertyName n) {
        return e.equals(n);
    }

    @Override public PropertyName b() { return e; }

    @Override
    public PropertyName c()
    {
        if ((b == null) && (c != null)) {
            return null;
        }
        // The introspector is handed the member cast to the annotated base type.
        return b.f((com.fasterxml.jackson.databind.introspect.a) c);
    }

    @Override public PropertyMetadata d() { return d; }

    @Override public boolean e() { return false; }
    @Override public boolean f() { return false; }

    @Override public boolean i() { return (m() != null); }
    @Override public boolean j() { return (n() != null); }
    
    @Override public boolean k() { return (c instanceof AnnotatedField); }

    @Override
    public boolean l() { return (c instanceof AnnotatedParameter); }

    // A method without parameters acts as the getter
    @Override
    public AnnotatedMethod m() {
        // Only a method with zero parameters counts as a getter; a method with two or more
        // parameters is neither getter nor setter.
        return (c instanceof AnnotatedMethod)
            && (((AnnotatedMethod) c).g() == 0)
            ? ((AnnotatedMethod) c) : null;
    }

    // A method with a single parameter acts as the setter
    @Override
    public AnnotatedMethod n() {
        // Only a method with exactly one parameter counts as a setter.
        return (c instanceof AnnotatedMethod)
                && (((AnnotatedMethod) c).g() == 1)
                ? ((AnnotatedMethod) c) : null;
    }

    @Override public AnnotatedField o() {
        return (c instanceof AnnotatedField)
                ? ((AnnotatedField) c) : null;
    }

    @Override
    public Iterator<AnnotatedParameter> p() {
        AnnotatedParameter p = z();
        // A parameter member yields a one-element iterator; any other member falls back to g.a().
        return (p == null) ? g.a()
                : Collections.singleton(p).iterator();
    }

    @Override
    public AnnotatedMember q() {
        // A getter method wins over a field; for a parameter or setter member this returns null.
        AnnotatedMember acc = m();
        return (acc == null) ? o() : acc;
    }

    /**
     * Prefers a parameter, then a setter, then a field.
     */
    @Override
    public AnnotatedMember r()
    {
        // Checked in this order, so a parameter member always wins, then a setter, then a field.
        AnnotatedMember acc = z();
        if (acc == null) {
            acc = n();
            if (acc == null) {
                acc = o();
            }
        }
        return acc;
    }

    @Override
    public AnnotatedMember s()
    {
        // Same as r() except that parameters are not considered.
        AnnotatedMember acc = n();
        return (acc == null) ? o() : acc;
    }

    @Override
    public AnnotatedMember t() { return c; }

    @Override
    public JsonInclude.Value y() {
        return f;
    }

    /**
     * Returns the member if it is a parameter, otherwise null.
     */
    public AnnotatedParameter z() {
        return (c instanceof AnnotatedParameter) ? (AnnotatedParameter) c : null;
    }
}
