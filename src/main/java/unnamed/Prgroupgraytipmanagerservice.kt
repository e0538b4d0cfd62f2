package unnamed

/** The avatars sync answer under the name the sync wrapper reads it by. */
typealias Prgroupgraytipmanagerservice = AvatarSyncResult
