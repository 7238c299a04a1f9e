/*
 * Collects a command class, a factory class, a bound class and a script function Value through
 * ManagerBuilder, then copies them into a ChainManager whose fields cannot be reassigned.
 */
package com.ironsource.adqualitysdk.sdk.webview;

/**
 * The classes and the script function that Chain.Builder's commands bind. Every command is
 * named by a hidden string, so nothing reads them.
 */
public final class ChainManager {
    private final Class commandClass;
    private final Class factoryClass;
    private final Class boundClass;
    private final Value value;

    /**
     * The constructor is private, so build() is the only way to make one.
     */
    private ChainManager(ManagerBuilder builder) {
        this.commandClass = builder.commandClass;
        this.factoryClass = builder.factoryClass;
        this.boundClass = builder.boundClass;
        this.value = builder.value;
    }

    public static final class ManagerBuilder {
        private Class commandClass;
        private Class factoryClass;
        private Class boundClass;
        private Value value;

        /**
         * Each bind call replaces the earlier value, and a slot that was never bound is copied as
         * null.
         */
        public final void bindCommand(Class commandClass) {
            this.commandClass = commandClass;
        }

        public final void bindFactory(Class factoryClass) {
            this.factoryClass = factoryClass;
        }

        public final void bindClass(Class boundClass) {
            this.boundClass = boundClass;
        }

        public final void bindValue(Value value) {
            this.value = value;
        }

        /**
         * Copies the current values, so binds made after build do not change the manager it
         * returned.
         */
        public final ChainManager build() {
            return new ChainManager(this);
        }
    }
}
