package com.ixbevia.cat.system.demo.ui.act.file.db;

import app.file.db.PrivacyFileDaoApi;

import D2.n_2;

/**
 * Abstract; GlobalDataBase_Impl supplies the DAO.
 */
public abstract class GlobalDataBase extends n_2 {
    public abstract PrivacyFileDaoApi getPrivacyFileDao();
}
