/*
 * Lists the command numbers carried in a message's type field and maps numbers back to constants.
 */
package com.wb.futures.quotes.server.protobuf.java;

import com.google.protobuf.Internal;

/**
 * Holder class for the socket's command enum, in the generated lite style of the other messages.
 */
public final class Command {
    private Command() {
    }

    /**
     * EnumLite lets the protobuf runtime read each constant's wire number through getNumber.
     */
    public enum CommandType implements Internal.EnumLite {
        NONE(0),
        PING(1),
        PONG(2),
        AUTH_BACK(3),
        PUSH_DATA(4),
        PUSH_DATA_BACK(5),
        /**
         * Never returned by forNumber; callers such as PushRequestBuilder.getType map an unknown
         * number to it themselves.
         */
        UNRECOGNIZED(-1);

        private final int value;

        CommandType(int value) {
            this.value = value;
        }

        /**
         * UNRECOGNIZED has no number on the wire, so asking for it is an error.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Returns null for a number this enum does not know.
         */
        public static CommandType forNumber(int value) {
            // Numbers map one to one onto constants; -1, or any number above 5, gives null rather
            // than UNRECOGNIZED.
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return PING;
                case 2:
                    return PONG;
                case 3:
                    return AUTH_BACK;
                case 4:
                    return PUSH_DATA;
                case 5:
                    return PUSH_DATA_BACK;
                default:
                    return null;
            }
        }
    }
}
