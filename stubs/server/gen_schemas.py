#!/usr/bin/env python3
# Server stand-in tooling (stubs/server): regenerates src/stubserver/Schemas.java, the response
# keys of every endpoint the stand-in serves, from the app's Retrofit interfaces and Gson models.
# Usage (from the project root): python3 stubs/server/gen_schemas.py
import re,os,sys,json
here=os.path.dirname(os.path.abspath(__file__))
root=os.path.join(here,'..','..','src','main','java')
def strip(src):
    src=re.sub(r'/\*.*?\*/','',src,flags=re.S); return re.sub(r'//[^\n]*','',src)
classes={}  # simple name -> list of (path, fields, extends)
def parse_file(p):
    src=strip(open(p).read())
    # find class decls with brace matching
    for m in re.finditer(r'\bclass\s+(\w+)(?:\s*<[^{]*?>)?(?:\s+extends\s+([\w.]+))?[^{]*\{',src):
        name=m.group(1); start=m.end(); depth=1; i=start; body=[]
        seg_start=start
        while i<len(src) and depth>0:
            c=src[i]
            if c=='{':
                if depth==1: body.append(src[seg_start:i])
                depth+=1
            elif c=='}':
                depth-=1
                if depth==1: seg_start=i+1
                if depth==0: body.append(src[seg_start:i])
            i+=1
        top=' '.join(body)
        fl=[]
        for fm in re.finditer(r'((?:@\w+(?:\([^)]*\))?\s*)*)(?:(?:private|public|protected)\s+)?(?:transient\s+)?(?<![\w.])((?:[A-Z]\w*|int|long|double|float|boolean)(?:<[\w<>, ?.]+>)?(?:\[\])?)\s+(\w+)\s*(?:=[^;]*)?;',top):
            if re.search(r'\bstatic\b|\bfinal\b', top[max(0,fm.start(2)-40):fm.start(2)]): 
                # check modifiers just before type on same statement
                pre=top[top.rfind(';',0,fm.start(2))+1:fm.start(2)]
                if re.search(r'\bstatic\b|\bfinal\b|\btransient\b',pre): continue
            sn=re.search(r'@SerializedName\(\s*(?:value\s*=\s*)?"([^"]+)"',fm.group(1) or '')
            fl.append((sn.group(1) if sn else fm.group(3), fm.group(2)))
        classes.setdefault(name,[]).append((p,fl,m.group(2)))
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith('.java'): parse_file(os.path.join(d,f))
def resolve(tname, ctxfile):
    cands=classes.get(tname)
    if not cands: return None
    for c in cands:
        if c[0]==ctxfile: return c
    src=open(ctxfile).read()
    m=re.search(r'import\s+([\w.]+)\.'+tname+r'\s*;',src)
    if m:
        pth=m.group(1).replace('.','/')
        for c in cands:
            if pth in c[0]: return c
        # nested import like pkg.Outer.Inner
        outer=m.group(1).split('.')[-1]
        for c in cands:
            if c[0].endswith('/'+outer+'.java'): return c
    d=os.path.dirname(ctxfile)
    for c in cands:
        if os.path.dirname(c[0])==d: return c
    return cands[0]

def schema(c, depth=0, seen=()):
    """c = (path, fields, ext) -> dict key -> default"""
    p,fl,ext=c
    out={}
    if ext:
        e=resolve(ext.split('.')[-1],p)
        if e and e is not c and depth<6: out.update(schema(e,depth+1,seen))
    for k,t in fl:
        out[k]=default(k,t,p,depth,seen)
    return out
NUM=re.compile(r'(^id$|_id$|^id_|Id$|flag|flg|price|_num$|num_|(^|_)count|quantity|^type$|_type$|type_|invalid|index|total|amount|percent|level|version|^place\d|tax$|_tax|status$|vat|^surcharge$|sort|balance|stock|unit_id|delflg|defaultflg|mainshopflg|^fee|cost|profit|debt|point|minute|weekday|combo|available|^role$|role_shop|asset_number)',re.I)
def default(k,t,p,depth,seen):
    base=re.sub(r'<.*','',t)
    if t.endswith('[]') or base in ('List','ArrayList','Set'):
        el=re.search(r'<\s*(?:[\w.]+\.)?(\w+)',t); el=el.group(1) if el else t[:-2]
        c=resolve(el,p)
        if c and depth<5 and el not in seen: return [schema(c,depth+1,seen+(el,))]
        return []
    if base in ('String',):
        return '0' if NUM.search(k) and not re.search(r'(name|_code$|catename|reason|note|desc)',k,re.I) else ''
    if base in ('int','long','Integer','Long','Short','short','Double','double','float','Float','Number','BigDecimal'): return 0
    if base in ('boolean','Boolean'): return False
    if base in ('Object','JsonObject','JsonElement','Map','HashMap'): return {} if base!='Object' else ''
    c=resolve(base,p)
    if c and depth<5 and base not in seen: return schema(c,depth+1,seen+(base,))
    return {}

base=os.path.join(root,'vn/valbetia/servicehour/')
eps={}
for d in ['data/remote','presentation/server_interface']:
    for dd,_,fs in os.walk(base+d):
        for f in fs:
            p=os.path.join(dd,f)
            if '/model' in dd or not f.endswith('.java'): continue
            src=strip(open(p).read())
            for m in re.finditer(r'@POST\("/?([^"]*)"\)(.*?);',src,re.S):
                path=m.group(1); sig=m.group(2)
                rm=re.search(r'(?:Call|Callback|Response|Observable)<\s*(?:Response<)?\s*(\w+)',sig)
                r=rm.group(1) if rm else re.search(r'\)\s*([\w<>]+)\s+\w+\s*\(',')'+sig)
                if not isinstance(r,str): r=r.group(1) if r else None
                eps.setdefault(path,set()).add((r,p))

def allfields(c,depth=0):
    p,fl,ext=c; out=[]
    if ext:
        e=resolve(ext.split('.')[-1],p)
        if e and e is not c and depth<6: out+=allfields(e,depth+1)
    return out+[(k,t,p) for k,t in fl]
res={}
skip={'','CheckTransaction/rest/api/CheckTrans','VnPaymentRefund/rest/vnpayment/refund','createorder','getpartialrefundstatus','getstatusbyapptransid','partialrefund','openCashDrawer','print','{script}'}
for path,rs in sorted(eps.items()):
    if path in skip: continue
    ent={}
    for r,p in sorted(rs):
        c=resolve(r,p) if r else None
        if not c: continue
        af=allfields(c)
        keys={k:(t,pp) for k,t,pp in af}
        if 'data' in keys:
            t,pp=keys['data']; base=re.sub(r'<.*','',t)
            if t.endswith('[]') or base in ('List','ArrayList'):
                el=re.search(r'<\s*(?:[\w.]+\.)?(\w+)',t) ; el=el.group(1) if el else re.sub(r'\[\]','',t)
                ec=resolve(el,pp)
                ent={'list':True,'item':schema(ec) if ec else {}}
            else:
                v=default('data',t,pp,0,())
                ent={'list':False,'item':v if isinstance(v,dict) else {}}
        else:
            ent={'list':False,'item':{},'top':schema(c)}
        break
    if ent: res[path]=ent


s=res
import glob,re
src=''.join(open(f).read() for f in glob.glob(os.path.join(here,'src/stubserver/*.java')) if not f.endswith('Schemas.java'))
s={k:v for k,v in s.items() if '"%s"'%k in src}
lines=[]
for k in sorted(s):
    v=json.dumps(s[k],ensure_ascii=True,separators=(',',':'))
    lines.append('        m.put("%s", "%s");'%(k, v.replace('\\','\\\\').replace('"','\\"')))
src='''/*
 * Part of the server stand-in (stubs/server): stands in for the response schemas of the app's
 * backend. For each endpoint path, the JSON keys that the app's Gson models (data.remote.model...)
 * read under "data", each with the value sent when nothing is stored for it ("" for text, "0" for
 * numeric text, 0, [] or {}), so that every field is sent and none is null. "list" tells whether
 * data is an array; a one-element array in a template is the template of its elements.
 * Generated from the app's model classes; regenerate when they change.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;

final class Schemas {
    private Schemas() {
    }

    static Map<String, String> all() {
        Map<String, String> m = new HashMap<>();
%s
        return m;
    }
}
'''%'\n'.join(lines)
open(os.path.join(here,'src/stubserver/Schemas.java'),'w').write(src)
print('wrote Schemas.java:', len(s), 'endpoints')
