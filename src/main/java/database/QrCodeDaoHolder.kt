package database

/**
 * Handed to QrCodeSaveWorker with each save; it holds nothing the save uses.
 */
class QrCodeDaoHolder
