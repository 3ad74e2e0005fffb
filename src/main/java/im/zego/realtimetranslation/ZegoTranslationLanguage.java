package im.zego.realtimetranslation;

/**
 * 文字翻译语言类型
 * <p>
 * Text translation language type
 */
public enum ZegoTranslationLanguage {
    /**
     * Order matters: getTransLanguageFromSpeechLanguage returns the first constant whose name
     * starts with a prefix. So fi wins over fil, fr over fr_ca and pt over pt_pt.
     */
    af, // Afrikaans
    am, // Amharic
    ar, // Arabic
    as,
    /**
     * Valid as a source language only. As a target it yields TARGET_LANGUAGE_CANNOT_BE_AUTO.
     */
    auto,
    az, // Azerbaijani
    ba,
    be, // Belarusian
    bem,
    bg, // Bulgarian
    bi,
    bn, // Bengali
    bo,
    bs, // Bosnian
    ca, // Catalan
    ceb,
    co,
    crs,
    cs, // Czech
    cy, // Welsh
    da, // Danish
    de, // German
    ee,
    dv,
    el, // Greek
    en, // English
    eo, // Esperanto
    es, // Spanish
    et, // Estonian
    eu, // Basque
    fa, // Persian
    fi, // Finnish
    fil,
    fj,
    fo,
    fr, // French
    fr_ca,
    fy,
    ga, // Irish
    gd,
    gl, // Galician
    gu, // Gujarati
    ha, // Hausa
    haw,
    he, // Hebrew
    hi, // Hindi
    hr, // Croatian
    hsb,
    ht, // Haitian Creole
    hu, // Hungarian
    hy,
    id,
    ig,
    ikt,
    is,
    it,
    iu,
    iu_Latn,
    ja,
    jv,
    ka,
    kek,
    kg,
    kk,
    km,
    kmr,
    kn,
    ko,
    ku,
    ky,
    la,
    lb,
    lg,
    ln,
    lo,
    lt,
    lv,
    lzh,
    mg, // Malagasy
    mhr,
    mi,
    mk,
    ml,
    mn_Cyrl,
    mn_Mong,
    mr,
    mrj,
    ms,
    mt, // Maltese
    mww, // Hmong Daw
    my, // Myanmar
    nb,
    ne,
    nl,
    no, // Norwegian
    ny,
    om,
    or,
    os,
    otq,
    pa,
    pap,
    pl, // Polish
    prs,
    ps, // Pushto
    pt, // Portuguese
    pt_pt, // Portuguese (Portugal)
    rn,
    ro, // Romanian
    ru, // Russian
    rw,
    sd, // Sindhi
    sg,
    si, // Sinhala
    sk, // Slovak
    sl, // Slovenian
    sm, // Samoan
    sn,
    so,
    sq,
    sr_Cyrl, // Serbian (Cyrillic)
    sr_Latn,
    st,
    su,
    sv,
    sw, // Swahili
    ta, // Tamil
    te,
    tg,
    tn,
    th,
    ti,
    tig,
    tk,
    tlh_Latn,
    tlh_Piqd,
    to,
    tpi,
    tr,
    ts,
    tt, // Tatar
    tw,
    ty,
    udm,
    ug,
    uk, // Ukrainian
    ur, // Urdu
    uz,
    vi, // Vietnamese
    war,
    xh, // Xhosa
    yi,
    yo,
    yua,
    yue,
    /**
     * Chinese speech tags map straight to these two, without prefix matching.
     */
    zh_Hans,
    zh_Hant,
    zu
}
