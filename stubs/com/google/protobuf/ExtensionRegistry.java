package com.google.protobuf;

/**
 * Stand-in for full protobuf's ExtensionRegistry, which protobuf-lite (the runtime the app's
 * messages are generated for) does not have: netty's ProtobufDecoder names the type in its
 * constructors, and the app passes no registry.
 */
public final class ExtensionRegistry extends ExtensionRegistryLite {
    private ExtensionRegistry() {
    }
}
