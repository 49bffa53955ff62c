package com.google.protobuf;

/**
 * Stand-in for the full protobuf runtime's extension registry, which the lite runtime (the one the
 * com.wb messages are generated for) lacks. Netty's ProtobufDecoder names this type in its
 * constructors, so loading the decoder needs it; the app and the quote stand-in pass none.
 */
public final class ExtensionRegistry extends ExtensionRegistryLite {
    private ExtensionRegistry() {
    }
}
