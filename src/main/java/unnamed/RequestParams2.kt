/*
 * Builds the parameter maps for outgoing requests. Each builder first masks the shared SelsaVex
 * field. It then gets a base map from buildParams, passing an encoded name through
 * StringResolver.decode, and adds its own arguments under encoded keys. Some keys come straight
 * from StringResolver.decode. Others come from chains of Logger4.keyOf calls, which are evaluated
 * innermost first. The last value goes in through either params.put or Logger4.putValue. Apart
 * from the SelsaVex field, which every builder rewrites, no state is kept between calls.
 */
package unnamed

import selsavex.SelsaVex
import unnamed.ApiParams.buildParams

object RequestParams2  {
    @JvmStatic
    fun buildUidsParams(type: Int, uids: String): HashMap<String, Any> {
        // Masks the shared SelsaVex field with 0xe, keeping only bits 1 to 3; for example 0x1F
        // becomes 0xE and 0x11 becomes 0x0. Every builder here repeats this before building.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The name passed to buildParams differs per builder, while the literal "AQgP=" recurs as
        // the first key in most builders.
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIACxEVTRozHAc0GEsbOQ9IHQ==="))
        params.put(StringResolver.decode("AQgP="), type)
        params.put(StringResolver.decode("BggPXQ==="), uids)
        return params
    }

    @JvmStatic
    fun buildRidParams(rid: Int): HashMap<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAARUAXAYWHBIV="))
        // rid is written through Logger4.putValue rather than params.put, with params passed twice
        // and a descriptive literal; the write itself happens inside Logger4.putValue.
        Logger4.putValue(rid, params, StringResolver.decode("AQgP="), params, "getReqParams(iguanaStr(\"\u2026(\"AQgP=\"), rid)\n        }")
        return params
    }

    @JvmStatic
    fun buildTouidParams(type: Int, mic_uid: Int, room_id: Int, role_id: Int, touid: Int): HashMap<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAAx8IQD8dGg==="))
        // The chain runs inside out: type, then mic_uid, room_id and role_id. Each keyOf call gets
        // the previous call's result as its third argument plus a literal that is not decoded. The
        // outermost result is the key under which putValue writes touid.
        Logger4.putValue(touid, params, Logger4.keyOf(role_id, params, Logger4.keyOf(room_id, params, Logger4.keyOf(mic_uid, params, Logger4.keyOf(type, params, StringResolver.decode("AQgP="), "Aw4Y="), "Gg8dRx0V="), "HggIehAABA==="), "Bw4eRw0=="), params, "getReqParams(iguanaStr(\"\u2026w0==\"), touid)\n\n        }")
        return params
    }

    @JvmStatic
    fun buildPasswdParams(rid: Int, passwd: String?): HashMap<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAAx8IQCAbFh4=="))
        // passwd goes under the key that keyOf returns after taking rid. A null passwd becomes an
        // empty string, so this map, typed with non-null values, never holds null.
        params.put(Logger4.keyOf(rid, params, StringResolver.decode("AQgP="), "AwAYXR4U="), passwd ?: "")
        return params
    }

    @JvmStatic
    fun buildTouidListParams(type: Int, role_id: Int, room_id: Int, touid: Int): HashMap<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGAUIWj8dGg==="))
        // Literals follow chain position, not argument name. Here role_id is second and room_id
        // third, so reordering the calls changes which literal each value accompanies.
        Logger4.putValue(touid, params, Logger4.keyOf(room_id, params, Logger4.keyOf(role_id, params, Logger4.keyOf(type, params, StringResolver.decode("AQgP="), "Aw4Y="), "HggIehAABA==="), "Bw4eRw0=="), params, "getReqParams(iguanaStr(\"\u2026Rw0==\"), touid)\n        }")
        return params
    }

    @JvmStatic
    fun buildRoomParams(room_id: Int, action: Int, touid: Int, sort: String?): HashMap<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGhUVbRoVCx4iBEAPGQY=="))
        // room_id and then touid feed the key chain, and action is stored under the final key.
        params.put(Logger4.keyOf(touid, params, Logger4.keyOf(room_id, params, StringResolver.decode("AQgP="), "EA0OTxs=="), "AAkEWQ==="), action)
        // A null sort leaves its key out of the map entirely rather than storing an empty value.
        if (sort != null) {
            params.put(StringResolver.decode("EBQZXAweAlc=="), sort)
        }
        return params
    }

    fun buildOpParams(touid: Int, pk_id: Int, op: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIACxwOTRkVHRY=="))
        Logger4.putValue(op, params, Logger4.keyOf(pk_id, params, Logger4.keyOf(touid, params, StringResolver.decode("AQgP="), "Bw4eRw0=="), "HBE=="), params, "getReqParams(iguanaStr(\"\u2026r(\"HBE==\"), op)\n        }")
        return params
    }

    /**
     * This has the same shape as buildRidParams. buildRidActionParams, buildRidCheckParams,
     * buildRidStatusParams, buildRidLeaveParams and buildRidCloseParams differ from it only in the
     * string given to buildParams.
     */
    fun buildRidOnlyParams(rid: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAChEPTRcYOhINB2gIHhI=="))
        Logger4.putValue(rid, params, StringResolver.decode("AQgP="), params, "getReqParams(iguanaStr(\"\u2026(\"AQgP=\"), rid)\n        }")
        return params
    }

    fun buildMicTypeParams(room_id: Int, mic_pos: Int, mic_state: Int, micType: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIADRkSTxAYHD4ICA==="))
        // Chain order is room_id, mic_pos, mic_state, and micType is written last through
        // putValue.
        Logger4.putValue(micType, params, Logger4.keyOf(mic_state, params, Logger4.keyOf(mic_pos, params, Logger4.keyOf(room_id, params, StringResolver.decode("AQgP="), "Aw4Y="), "HBE=="), "HggIehAABA==="), params, "getReqParams(iguanaStr(\"\u2026===\"), micType)\n        }")
        return params
    }

    fun buildRidActionParams(rid: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIADhUVagsaGB4ICGUMCQ==="))
        Logger4.putValue(rid, params, StringResolver.decode("AQgP="), params, "getReqParams(iguanaStr(\"\u2026(\"AQgP=\"), rid)\n        }")
        return params
    }

    fun buildTouidActionParams(type: Int, touid: Int, room_id: Int, role_id: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAAB4XRwYRMxwIBWMAEw==="))
        // Parameters arrive as type, touid, room_id, role_id, but the chain takes type, room_id,
        // role_id and writes touid last. Callers must follow the declared parameter order, not the
        // chain order.
        Logger4.putValue(touid, params, Logger4.keyOf(role_id, params, Logger4.keyOf(room_id, params, Logger4.keyOf(type, params, StringResolver.decode("AQgP="), "Aw4Y="), "HggIehAABA==="), "Bw4eRw0=="), params, "getReqParams(iguanaStr(\"\u2026Rw0==\"), touid)\n        }")
        return params
    }

    fun buildTouidPairParams(room_id: Int, touid: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAAhkCRScHHAE=="))
        // room_id is the only chain step before touid is written.
        Logger4.putValue(touid, params, Logger4.keyOf(room_id, params, StringResolver.decode("AQgP="), "Bw4eRw0=="), params, "getReqParams(iguanaStr(\"\u2026Rw0==\"), touid)\n        }")
        return params
    }

    fun buildMicTypeActionParams(type: Int, pk_id: Int, touid: Int, micType: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIABR8CRT8dGg==="))
        // Chain order is type, pk_id, touid, and micType is written last.
        Logger4.putValue(micType, params, Logger4.keyOf(touid, params, Logger4.keyOf(pk_id, params, Logger4.keyOf(type, params, StringResolver.decode("AQgP="), "Aw4Y="), "HBE=="), "HggIehAABA==="), params, "getReqParams(iguanaStr(\"\u2026===\"), micType)\n        }")
        return params
    }

    fun buildTouidCountParams(pk_id: Int, touid: Int, room_id: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIABAUVSw==="))
        // Chain order is pk_id, room_id, and touid is written last.
        Logger4.putValue(touid, params, Logger4.keyOf(room_id, params, Logger4.keyOf(pk_id, params, StringResolver.decode("AQgP="), "HBE=="), "Bw4eRw0=="), params, "getReqParams(iguanaStr(\"\u2026Rw0==\"), touid)\n        }")
        return params
    }

    fun buildRidCheckParams(rid: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIABx8VRxQNLAMFCloMJShAFBs=="))
        Logger4.putValue(rid, params, StringResolver.decode("AQgP="), params, "getReqParams(iguanaStr(\"\u2026(\"AQgP=\"), rid)\n        }")
        return params
    }

    /**
     * This is the only builder whose map may hold null: when source is non-null, jsTag is stored
     * even if it is null. With rid 0, kickType 0 and source null, it adds nothing beyond uidsType,
     * uids and the keyOf chain that ends in lmid.
     */
    fun buildRoomJoinParams(uidsType: Int, uids: String, groupId: Int, sharerLabel: Int, sharerUid: Int, rid: Int, kickType: Int, kickValue: Int, source: String?, jsTag: String?, lmid: Int): Map<String, Any?> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any?> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGhUPSjUdHwc=="))
        params.put(StringResolver.decode("AQgP="), uidsType)
        params.put(StringResolver.decode("BggPXQ==="), uids)
        params.put(Logger4.keyOf(sharerUid, params, Logger4.keyOf(sharerLabel, params, Logger4.keyOf(groupId, params, StringResolver.decode("FAgP="), "AA4eXAoV="), "HRQG="), "GhIqQgU9CE0=="), lmid)
        // Zero or negative rid values leave this entry out.
        if (rid > 0) {
            params.put(StringResolver.decode("EQgP="), rid)
        }
        // When kickType is zero or negative, neither kickType's keyOf step nor kickValue is added.
        if (kickType > 0) {
            params.put(Logger4.keyOf(kickType, params, StringResolver.decode("HxQIRRAvA0EK="), "EQ4TcR0JEUs=="), kickValue)
        }
        // jsTag and source are added together, and only when source is non-null; a null jsTag
        // alone does not stop either put.
        if (source != null) {
            params.put(StringResolver.decode("FxMKWTsRFUcd="), jsTag)
            params.put(StringResolver.decode("FxMKWTEp="), source)
        }
        return params
    }

    fun buildRidStatusParams(rid: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGhUPSj4BGhgYJVsE="))
        Logger4.putValue(rid, params, StringResolver.decode("AQgP="), params, "getReqParams(iguanaStr(\"\u2026(\"AQgP=\"), rid)\n        }")
        return params
    }

    fun buildTypeParams(rtc_room_id: Int, type: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGhUVehcMDTAOBUgAFw==="))
        // rtc_room_id feeds the single keyOf step, and type is written last through putValue.
        Logger4.putValue(type, params, Logger4.keyOf(rtc_room_id, params, StringResolver.decode("AQgP="), "BxgbSw==="), params, "getReqParams(iguanaStr(\"\u2026bSw===\"), type)\n        }")
        return params
    }

    fun buildRidLeaveParams(rid: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGgQAXAY3GB8NLU8HAw==="))
        Logger4.putValue(rid, params, StringResolver.decode("AQgP="), params, "getReqParams(iguanaStr(\"\u2026(\"AQgP=\"), rid)\n        }")
        return params
    }

    fun buildGroupBattleParams(target_room_id: Int, duration: Int, groupRed: String, groupBlue: String, content: String?): HashMap<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGgQAXAYgEB4IBUk5OyZcHQEJ="))
        // duration goes under the key returned by keyOf after target_room_id. groupRed and
        // groupBlue are non-null and stored as given, and a null content becomes an empty string.
        params.put(Logger4.keyOf(target_room_id, params, StringResolver.decode("AQgP="), "BwgGSxo=="), duration)
        params.put(StringResolver.decode("FBMEWxkiBEo=="), groupRed)
        params.put(StringResolver.decode("FBMEWxkyDVsX="), groupBlue)
        params.put(StringResolver.decode("EA4FWgweFQ==="), content ?: "")
        return params
    }

    fun buildRidCloseParams(rid: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGgQOXiYdFBoPDH4iNxNBBwQ=="))
        Logger4.putValue(rid, params, StringResolver.decode("AQgP="), params, "getReqParams(iguanaStr(\"\u2026(\"AQgP=\"), rid)\n        }")
        return params
    }

    fun buildMicParams(sort: Int, rid: Int, micType: Int): Map<String, Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params: HashMap<String, Any> = buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyEQIAGgcIWhEcNBoC="))
        // Here sort is an Int, unlike the String sort in buildRoomParams. Chain order is sort,
        // rid, and micType is written last.
        Logger4.putValue(micType, params, Logger4.keyOf(rid, params, Logger4.keyOf(sort, params, StringResolver.decode("AQgP="), "Aw4Y="), "HggIehAABA==="), params, "getReqParams(iguanaStr(\"\u2026===\"), micType)\n        }")
        return params
    }
}
